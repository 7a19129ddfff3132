package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link ItemWidgetSimpleTextBinding}, built by DataBinderMapperImpl for layout/item_widget_simple_text. */
public class ItemWidgetSimpleTextBindingImpl extends ItemWidgetSimpleTextBinding {

    public ItemWidgetSimpleTextBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
