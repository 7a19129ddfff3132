/*
 * Holds the pass list RecyclerView and a special discounts label for the rates screen. Two setters
 * drive the same label independently: setHasSpecialDiscount decides whether it shows, and
 * setIsVerified picks its text. Until both are called, the label keeps the layout's own visibility
 * or text. Both setters store their flag for the getters. The RecyclerView's adapter and layout
 * manager are left to callers.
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

/** Binding of layout/layout_rates_pass_list: the pass list of the rates screen. */
public class LayoutRatesPassListBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView specialDiscounts;
  @NonNull public final androidx.recyclerview.widget.RecyclerView rvPasses;
  @Nullable protected Boolean mHasSpecialDiscount;
  @Nullable protected Boolean mIsVerified;

  public LayoutRatesPassListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.specialDiscounts = root.findViewById(R.id.special_discounts);
    // rv_passes must be in the layout; otherwise rvPasses is null.
    this.rvPasses = root.findViewById(R.id.rv_passes);
    setRootTag(root);
  }

  @NonNull
  public static LayoutRatesPassListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatesPassListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. The root is added to it afterwards when attachToParent
    // is true, which needs a non-null parent.
    View view = inflater.inflate(R.layout.layout_rates_pass_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LayoutRatesPassListBinding bind(@NonNull View view) {
    return new LayoutRatesPassListBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  /**
   * null is treated as no discount, so only TRUE makes the label visible.
   */
  public void setHasSpecialDiscount(@Nullable Boolean hasSpecialDiscount) {
    this.mHasSpecialDiscount = hasSpecialDiscount;
    // The special discounts show only where the rider's city has any.
    specialDiscounts.setVisibility(Boolean.TRUE.equals(hasSpecialDiscount) ? View.VISIBLE : View.GONE);
  }

  @Nullable
  public Boolean getHasSpecialDiscount() {
    return mHasSpecialDiscount;
  }

  /**
   * Only TRUE selects the applied wording. For example, null or false shows
   * label_eligible_for_special_discounts.
   */
  public void setIsVerified(@Nullable Boolean isVerified) {
    this.mIsVerified = isVerified;
    // A verified discount reads as applied, as the pass list's footer words it.
    specialDiscounts.setText(Boolean.TRUE.equals(isVerified) ? R.string.label_special_discount_applied
        : R.string.label_eligible_for_special_discounts);
  }

  @Nullable
  public Boolean getIsVerified() {
    return mIsVerified;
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
