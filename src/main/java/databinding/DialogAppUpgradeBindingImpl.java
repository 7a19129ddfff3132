package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link DialogAppUpgradeBinding}, built by DataBinderMapperImpl for layout/dialog_app_upgrade. */
public class DialogAppUpgradeBindingImpl extends DialogAppUpgradeBinding {

    public DialogAppUpgradeBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
