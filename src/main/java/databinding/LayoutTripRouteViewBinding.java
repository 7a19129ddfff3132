package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link TripRouteViewBinding}, built by DataBinderMapperImpl for layout/layout_trip_route_view. */
public class LayoutTripRouteViewBinding extends TripRouteViewBinding {

    public LayoutTripRouteViewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
