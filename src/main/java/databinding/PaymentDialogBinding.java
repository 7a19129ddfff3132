/*
 * Binds the payment_dialog layout: an ImageView, two TextViews and a Button are found by id and
 * kept with fully qualified types. inflate builds the view without attaching it, adds it to the
 * parent when attachToParent is true, and passes it to bind. bind calls the public constructor,
 * which also tags the root with this binding. No variables exist, so every binding hook is empty
 * or returns false.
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

/** Binding of layout/payment_dialog: the prices and buttons of the product payment dialog. */
public class PaymentDialogBinding extends ViewDataBinding {
  @NonNull public final android.widget.ImageView close;
  @NonNull public final android.widget.TextView originalAmount;
  @NonNull public final android.widget.TextView amount;
  /**
   * A plain android.widget.Button, so callers can set its click listener and enabled state
   * directly.
   */
  @NonNull public final android.widget.Button pay;

  public PaymentDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.close = root.findViewById(R.id.close);
    this.originalAmount = root.findViewById(R.id.original_amount);
    this.amount = root.findViewById(R.id.amount);
    this.pay = root.findViewById(R.id.pay);
    setRootTag(root);
  }

  @NonNull
  public static PaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching happens below by addView.
    View view = inflater.inflate(R.layout.payment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static PaymentDialogBinding bind(@NonNull View view) {
    return new PaymentDialogBinding(DataBindingUtil.getDefaultComponent(), view);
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
