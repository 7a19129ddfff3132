/*
 * Binds the rates and subscription screen: a top banner, a benefits list, two included sub-layouts
 * wrapped in their own bindings, a terms-of-service text and a scroll view. inflate goes through
 * bind. The constructor resolves the plain views by id and hands each included layout's root to
 * that layout's bind, so callers reach nested views through layoutPassList and layoutPassFare.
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
import com.zensarix.business.view.uikit.SnackBarToastView;

/** Binding of layout/activity_rates_subscription: the views the rates and subscription screen reads. */
public class ActivityRatesSubscriptionBinding extends ViewDataBinding {
  @NonNull public final SnackBarToastView topBanner;
  @NonNull public final androidx.recyclerview.widget.RecyclerView rvBenefits;
  /**
   * These two fields are nested bindings, not views. Their child fields come from their own
   * binding classes when this constructor runs.
   */
  @NonNull public final LayoutRatesPassListBinding layoutPassList;
  @NonNull public final LayoutRatesPassFareBinding layoutPassFare;
  @NonNull public final android.widget.TextView txTermsOfService;
  @NonNull public final androidx.core.widget.NestedScrollView scrollView;

  public ActivityRatesSubscriptionBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.topBanner = root.findViewById(R.id.top_banner);
    this.rvBenefits = root.findViewById(R.id.rv_benefits);
    // The view found here is the included layout's root. Its binding class resolves the child ids
    // beneath it, before the outer root is tagged.
    this.layoutPassList = LayoutRatesPassListBinding.bind(root.findViewById(R.id.layout_pass_list));
    this.layoutPassFare = LayoutRatesPassFareBinding.bind(root.findViewById(R.id.layout_pass_fare));
    this.txTermsOfService = root.findViewById(R.id.tx_terms_of_service);
    this.scrollView = root.findViewById(R.id.scroll_view);
    // Tags the outer root with this binding after all plain and nested fields are set.
    setRootTag(root);
  }

  @NonNull
  public static ActivityRatesSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatesSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached, leaving attachment to the flag
    // below.
    View view = inflater.inflate(R.layout.activity_rates_subscription, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityRatesSubscriptionBinding bind(@NonNull View view) {
    // view should be the activity_rates_subscription root, so both included layouts can be found
    // under it.
    return new ActivityRatesSubscriptionBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // No expressions are bound at this level, so nothing is ever pending here.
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
