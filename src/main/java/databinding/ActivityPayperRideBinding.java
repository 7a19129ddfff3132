package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link PayPerRideBinding}, built by DataBinderMapperImpl for layout/activity_payper_ride. */
public class ActivityPayperRideBinding extends PayPerRideBinding {

    public ActivityPayperRideBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        setRootTag(root);
    }
}
