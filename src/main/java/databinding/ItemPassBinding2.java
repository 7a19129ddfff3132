package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link ItemPassBinding}, built by DataBinderMapperImpl for layout/item_pass. */
public class ItemPassBinding2 extends ItemPassBinding {

    public ItemPassBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
