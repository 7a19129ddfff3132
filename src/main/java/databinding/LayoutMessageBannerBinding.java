package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link MessageBannerBinding}, built by DataBinderMapperImpl for layout/layout_message_banner. */
public class LayoutMessageBannerBinding extends MessageBannerBinding {

    public LayoutMessageBannerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
