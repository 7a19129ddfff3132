/*
 * Binds the common payment layout, giving screen code the payment root container, amount text,
 * payment list, redeem-to-top-up text, temporary-hold view and submit button. Instances come from
 * inflate, which delegates to bind, or straight from bind on an existing view, and the constructor
 * does every lookup. Without binding variables, the data-binding overrides are empty.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/activity_common_payment: the views of the common payment screen. */
public class CommonPaymentBinding extends ViewDataBinding {
  @NonNull public final android.view.View rootView;
  @NonNull public final android.widget.TextView amountText;
  @NonNull public final androidx.recyclerview.widget.RecyclerView paymentList;
  @NonNull public final android.widget.TextView redeemToTopUp;
  @NonNull public final android.view.View temporaryHoldView;
  @NonNull public final android.widget.Button submit;

  public CommonPaymentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    // The rootView field comes from the id paymentRoot, not from the root argument. findViewById
    // also matches root itself, so if root carries that id both are the same view. Otherwise
    // rootView is a descendant, or null when the id is absent.
    this.rootView = root.findViewById(R.id.paymentRoot);
    this.amountText = root.findViewById(R.id.amount_text);
    this.paymentList = root.findViewById(R.id.payment_list);
    this.redeemToTopUp = root.findViewById(R.id.redeem_to_top_up);
    this.temporaryHoldView = root.findViewById(R.id.temporary_hold_view);
    this.submit = root.findViewById(R.id.submit);
    setRootTag(root);
  }

  @NonNull
  public static CommonPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the payment layout's root for bind. addView then
    // attaches it only on request and needs a non-null parent.
    View view = inflater.inflate(R.layout.activity_common_payment, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static CommonPaymentBinding bind(@NonNull View view) {
    return new CommonPaymentBinding(DataBindingUtil.getDefaultComponent(), view);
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
