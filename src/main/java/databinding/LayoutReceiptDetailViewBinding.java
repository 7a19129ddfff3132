package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link ReceiptDetailViewBinding}, built by DataBinderMapperImpl for layout/layout_receipt_detail_view. */
public class LayoutReceiptDetailViewBinding extends ReceiptDetailViewBinding {

    public LayoutReceiptDetailViewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
