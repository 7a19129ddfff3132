package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link GroupCheckboxBinding}, built by DataBinderMapperImpl for layout/layout_widget_group_checkbox. */
public class LayoutWidgetGroupCheckboxBinding extends GroupCheckboxBinding {

    public LayoutWidgetGroupCheckboxBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
