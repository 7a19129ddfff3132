/*
 * Binds the pass purchase screen and copies data into it by hand rather than through
 * executeBindings. Two included layouts get their own nested bindings, and the rest are views
 * looked up by id. setVm starts observing the view model's start and expiry LiveData and writes
 * each value into a text view inside the time-range view. setPassData writes the pass text and
 * formatted price at once. The lifecycle owner must be set before setVm, because the observers are
 * registered against getLifecycleOwner().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;
import com.zensarix.business.model.Pass;
import com.zensarix.business.ui.pass.PassTimeRangeView;
import com.zensarix.business.ui.pass.PaymentMethodView;
import com.zensarix.business.ui.pass.purchase.PassPurchaseViewModel;
import com.zensarix.business.util.CurrencyFormatter;

/** Binding of layout/fragment_pass_purchase: the views its code reads. */
public class FragmentPassPurchaseBinding extends ViewDataBinding {
  /**
   * A nested binding built over the included view, so that view's children, such as description,
   * are reached through it.
   */
  @NonNull public final LayoutPassInfoBinding passInfo;
  @NonNull public final LayoutPassPriceBinding layoutPrice;
  @NonNull public final PassTimeRangeView layoutCreditCard;
  @NonNull public final PaymentMethodView paymentMethod;
  @NonNull public final TextView tvAutoRenewText;
  @NonNull public final TextView pay;
  /**
   * Stored only for getVm; nothing else in this class reads it after setVm returns.
   */
  @Nullable protected PassPurchaseViewModel mVm;
  /**
   * Kept only for getPassData; setPassData writes the views directly.
   */
  @Nullable protected Pass mPassData;

  public FragmentPassPurchaseBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.passInfo = LayoutPassInfoBinding.bind(root.findViewById(R.id.pass_info));
    this.layoutPrice = LayoutPassPriceBinding.bind(root.findViewById(R.id.layout_price));
    this.layoutCreditCard = root.findViewById(R.id.layout_credit_card);
    this.paymentMethod = root.findViewById(R.id.payment_method);
    this.tvAutoRenewText = root.findViewById(R.id.tv_auto_renew_text);
    this.pay = root.findViewById(R.id.pay);
    setRootTag(root);
  }

  @NonNull
  public static FragmentPassPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_pass_purchase, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentPassPurchaseBinding bind(@NonNull View view) {
    return new FragmentPassPurchaseBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  public void setVm(@Nullable PassPurchaseViewModel vm) {
    this.mVm = vm;
    // The time range follows the start-date choice, as the view model works out its dates.
    if (vm != null) {
      // Both text views are searched inside the time-range view, not the whole root.
      TextView start = layoutCreditCard.findViewById(R.id.start_time_text);
      TextView end = layoutCreditCard.findViewById(R.id.end_time_text);
      // Each value the view model emits goes straight to setText, and LiveData drops these
      // observers once the lifecycle owner is destroyed.
      vm.getStartOnDatetime().observe(getLifecycleOwner(), start::setText);
      vm.getExpiresOnDatetime().observe(getLifecycleOwner(), end::setText);
    }
  }

  @Nullable
  public PassPurchaseViewModel getVm() {
    return mVm;
  }

  public void setPassData(@Nullable Pass passData) {
    this.mPassData = passData;
    // The pass info shows its title and description, the price what the pass is bought at.
    passInfo.description.setText(passData == null ? null : passData.getTitleAndDescription());
    // Passing null clears both the description and the price, so the previous pass is not left on
    // screen.
    layoutPrice.tvPrice.setText(passData == null ? null : CurrencyFormatter.INSTANCE.formatPrice(passData.getPurchasePrice()));
  }

  @Nullable
  public Pass getPassData() {
    return mPassData;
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
