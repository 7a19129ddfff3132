package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link WidgetDateTimePickBinding}, built by DataBinderMapperImpl for layout/layout_widget_date_time_pick. */
public class LayoutWidgetDateTimePickBinding extends WidgetDateTimePickBinding {

    public LayoutWidgetDateTimePickBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
