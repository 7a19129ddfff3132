package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link HowToRideItemBinding}, built by DataBinderMapperImpl for layout/layout_how_to_ride_item. */
public class LayoutHowToRideItemBinding extends HowToRideItemBinding {

    public LayoutHowToRideItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
