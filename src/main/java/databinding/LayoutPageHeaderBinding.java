package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link PageHeaderLayoutBinding}, built by DataBinderMapperImpl for layout/layout_page_header. */
public class LayoutPageHeaderBinding extends PageHeaderLayoutBinding {

    public LayoutPageHeaderBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
