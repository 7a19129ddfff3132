package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link WidgetDropdownMenuBinding}, built by DataBinderMapperImpl for layout/layout_widget_dropdown_menu. */
public class LayoutWidgetDropdownMenuBinding extends WidgetDropdownMenuBinding {

    public LayoutWidgetDropdownMenuBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
