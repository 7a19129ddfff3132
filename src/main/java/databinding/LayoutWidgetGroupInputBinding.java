package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link GroupInputBinding}, built by DataBinderMapperImpl for layout/layout_widget_group_input. */
public class LayoutWidgetGroupInputBinding extends GroupInputBinding {

    public LayoutWidgetGroupInputBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
