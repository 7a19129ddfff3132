package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link ItemPassBinding}, built by DataBinderMapperImpl for layout/item_pass. */
public class ItemPassBindingImpl extends ItemPassBinding {

    public ItemPassBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
