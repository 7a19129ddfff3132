package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link TandemRiddingBinding}, built by DataBinderMapperImpl for layout/dialog_tandem_ridding. */
public class DialogTandemRiddingBinding extends TandemRiddingBinding {

    public DialogTandemRiddingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
