/*
 * Binds one coupon row and exposes four text views for the coupon's name, expiry date, value and
 * status. inflate creates item_coupon and passes it to bind, which builds the binding. The
 * constructor finds all four texts once and tags the root. No variables or observed fields exist,
 * so callers write the texts themselves.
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

/** Binding of layout/item_coupon: the views its screen reads. */
public class ItemCouponBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView tvCouponName;
  @NonNull public final android.widget.TextView tvCouponExpireDate;
  @NonNull public final android.widget.TextView tvCouponValue;
  @NonNull public final android.widget.TextView tvCouponStatus;

  public ItemCouponBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 means no observable fields, matching onFieldChange returning false.
    super(component, root, 0);
    this.tvCouponName = root.findViewById(R.id.tv_coupon_name);
    this.tvCouponExpireDate = root.findViewById(R.id.tv_coupon_expire_date);
    this.tvCouponValue = root.findViewById(R.id.tv_coupon_value);
    this.tvCouponStatus = root.findViewById(R.id.tv_coupon_status);
    // The root's tag now holds this binding, so it can be recovered from the view.
    setRootTag(root);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does when asked, and throws if parent is null.
    View view = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View view) {
    return new ItemCouponBinding(DataBindingUtil.getDefaultComponent(), view);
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
