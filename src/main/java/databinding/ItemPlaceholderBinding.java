package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link PlaceholderBinding}, built by DataBinderMapperImpl for layout/item_placeholder. */
public class ItemPlaceholderBinding extends PlaceholderBinding {

    public ItemPlaceholderBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
