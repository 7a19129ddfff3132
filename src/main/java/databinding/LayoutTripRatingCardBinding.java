package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link TripRatingCardViewBinding}, built by DataBinderMapperImpl for layout/layout_trip_rating_card. */
public class LayoutTripRatingCardBinding extends TripRatingCardViewBinding {

    public LayoutTripRatingCardBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
