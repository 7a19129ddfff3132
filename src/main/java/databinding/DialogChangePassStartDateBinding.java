package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link ChangePassStartDateBinding}, built by DataBinderMapperImpl for layout/dialog_change_pass_start_date. */
public class DialogChangePassStartDateBinding extends ChangePassStartDateBinding {

    public DialogChangePassStartDateBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
