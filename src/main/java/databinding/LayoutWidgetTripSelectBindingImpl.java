package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link LayoutWidgetTripSelectBinding}, built by DataBinderMapperImpl for layout/layout_widget_trip_select. */
public class LayoutWidgetTripSelectBindingImpl extends LayoutWidgetTripSelectBinding {

    public LayoutWidgetTripSelectBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
