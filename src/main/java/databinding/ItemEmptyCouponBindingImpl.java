package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link ItemEmptyCouponBinding}, built by DataBinderMapperImpl for layout/item_empty_coupon. */
public class ItemEmptyCouponBindingImpl extends ItemEmptyCouponBinding {

    public ItemEmptyCouponBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
