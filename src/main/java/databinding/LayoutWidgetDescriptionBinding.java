package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link WidgetDescriptionBinding}, built by DataBinderMapperImpl for layout/layout_widget_description. */
public class LayoutWidgetDescriptionBinding extends WidgetDescriptionBinding {

    public LayoutWidgetDescriptionBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
