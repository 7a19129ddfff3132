package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link MessageViewBinding}, built by DataBinderMapperImpl for layout/layout_message_view. */
public class LayoutMessageViewBinding extends MessageViewBinding {

    public LayoutMessageViewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
