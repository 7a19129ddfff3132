/*
 * Inflates or wraps the receipt detail layout and exposes a header ReceiptItemView and the
 * LinearLayout that holds the line items. inflate inflates the layout detached, adds it to the
 * parent on request and calls bind. bind constructs this class with the default binding component.
 * The layout declares no variables, so every binding hook is empty or returns false.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.ReceiptItemView;

/** Binding of layout/layout_receipt_detail_view: the views its code reads. */
public class ReceiptDetailViewBinding extends ViewDataBinding {
  @NonNull public final ReceiptItemView header;
  /**
   * This field is typed LinearLayout, so items_container in the layout must be a LinearLayout or
   * the constructor's assignment fails with ClassCastException.
   */
  @NonNull public final LinearLayout itemsContainer;

  public ReceiptDetailViewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.header = root.findViewById(R.id.header);
    this.itemsContainer = root.findViewById(R.id.items_container);
    // Tags the root view with this binding for later lookup from the view.
    setRootTag(root);
  }

  @NonNull
  public static ReceiptDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptDetailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.layout_receipt_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ReceiptDetailViewBinding bind(@NonNull View view) {
    return new ReceiptDetailViewBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
