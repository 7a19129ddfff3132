/*
 * Binds the coupon footer layout, which exposes no child views, so a binding only wraps the root
 * view and callers reach it through getRoot. inflate and bind both end in the constructor, which
 * passes zero observed fields and tags root. The data-binding overrides are empty.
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

/** Binding of layout/coupon_footer: the one clickable footer row under the coupon list. */
public class CouponFooterBinding extends ViewDataBinding {

  public CouponFooterBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    setRootTag(root);
  }

  @NonNull
  public static CouponFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the footer's own root is returned. When attachToParent is
    // true, the view is then added to parent, which must not be null.
    View view = inflater.inflate(R.layout.coupon_footer, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static CouponFooterBinding bind(@NonNull View view) {
    return new CouponFooterBinding(DataBindingUtil.getDefaultComponent(), view);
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
