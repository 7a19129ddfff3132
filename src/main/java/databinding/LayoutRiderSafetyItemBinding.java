package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link RiderSafetyItemViewBinding}, built by DataBinderMapperImpl for layout/layout_rider_safety_item. */
public class LayoutRiderSafetyItemBinding extends RiderSafetyItemViewBinding {

    public LayoutRiderSafetyItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
