package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link ReceiptItemViewBinding}, built by DataBinderMapperImpl for layout/layout_receipt_item_view. */
public class LayoutReceiptItemViewBinding extends ReceiptItemViewBinding {

    public LayoutReceiptItemViewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
