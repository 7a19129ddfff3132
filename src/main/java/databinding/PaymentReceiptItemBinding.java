/*
 * Binds the receipt_item_view layout. It keeps a label and value TextView pair, plus a
 * LinearLayout and a second label and value pair for the payment method. All five are found by id
 * under the root in the constructor, which then tags the root with this binding. inflate inflates
 * the view detached, adds it to the parent when asked, and binds it; the binding hooks are empty
 * since the layout has no variables.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/receipt_item_view: the views its code reads. */
public class PaymentReceiptItemBinding extends ViewDataBinding {
  @NonNull public final TextView label;
  @NonNull public final TextView value;
  /**
   * Typed LinearLayout, so its visibility can be set as one unit, apart from the
   * paymentMethodLabel and paymentMethodValue fields, which are looked up separately.
   */
  @NonNull public final LinearLayout paymentMethodContainer;
  @NonNull public final TextView paymentMethodLabel;
  @NonNull public final TextView paymentMethodValue;

  public PaymentReceiptItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.label = root.findViewById(R.id.label);
    this.value = root.findViewById(R.id.value);
    this.paymentMethodContainer = root.findViewById(R.id.payment_method_container);
    this.paymentMethodLabel = root.findViewById(R.id.payment_method_label);
    this.paymentMethodValue = root.findViewById(R.id.payment_method_value);
    setRootTag(root);
  }

  @NonNull
  public static PaymentReceiptItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentReceiptItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    View view = inflater.inflate(R.layout.receipt_item_view, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static PaymentReceiptItemBinding bind(@NonNull View view) {
    return new PaymentReceiptItemBinding(DataBindingUtil.getDefaultComponent(), view);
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

  /**
   * Returns false for every id, since no variables are declared.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
