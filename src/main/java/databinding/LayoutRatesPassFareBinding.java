/*
 * Shows the per-ride fares of the rates screen: one line each for scooter and e-bike, a price
 * badge, an active-rate marker and a taxes note. setRideFare stores the fare and, through
 * showFare, shows or hides each vehicle line and sets its text, then sets the badge.
 * setNoActivePass and setTaxesInclusive each drive one view's visibility. Each setter acts on its
 * own views at once and independently, so they may be called in any order; txLearnMore is never
 * touched here.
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

/** Binding of layout/layout_rates_pass_fare: the ride fares of the rates screen. */
public class LayoutRatesPassFareBinding extends ViewDataBinding {
  @NonNull public final TextView tvActive;
  @NonNull public final TextView priceTag;
  @NonNull public final TextView tvScooterFare;
  @NonNull public final TextView tvEbikeFare;
  @NonNull public final TextView taxes;
  @NonNull public final TextView txLearnMore;
  @Nullable protected com.zensarix.business.model.PassFare mRideFare;
  @Nullable protected Boolean mNoActivePass;
  @Nullable protected Boolean mTaxesInclusive;

  public LayoutRatesPassFareBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero observed fields, because the setters write the views directly.
    super(component, root, 0);
    this.tvActive = root.findViewById(R.id.tv_active);
    this.priceTag = root.findViewById(R.id.price_tag);
    this.tvScooterFare = root.findViewById(R.id.tv_scooter_fare);
    this.tvEbikeFare = root.findViewById(R.id.tv_ebike_fare);
    this.taxes = root.findViewById(R.id.taxes);
    this.txLearnMore = root.findViewById(R.id.tx_learn_more);
    setRootTag(root);
  }

  @NonNull
  public static LayoutRatesPassFareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatesPassFareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.layout_rates_pass_fare, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LayoutRatesPassFareBinding bind(@NonNull View view) {
    return new LayoutRatesPassFareBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  public void setRideFare(@Nullable com.zensarix.business.model.PassFare rideFare) {
    this.mRideFare = rideFare;
    // Each type the city offers shows its base and unit fee; a type it doesn't offer (null) is hidden.
    showFare(tvScooterFare, R.string.label_scooter, rideFare == null ? null : rideFare.getScooterFare());
    showFare(tvEbikeFare, R.string.label_e_bike, rideFare == null ? null : rideFare.getEbikeFare());
    // One badge for the card where the fares move the same way: discount, else peak time.
    boolean badge = rideFare != null && rideFare.getShowUniformlyBadge();
    // A null fare or a false getShowUniformlyBadge hides the badge. The null check also guards the
    // isDiscount call below, which runs only when badge is true.
    priceTag.setVisibility(badge ? View.VISIBLE : View.GONE);
    if (badge) {
      // isDiscount may be null. Boolean.TRUE.equals treats null as not a discount, so null or
      // false shows the peak time label.
      priceTag.setText(Boolean.TRUE.equals(rideFare.isDiscount()) ? R.string.label_price_discount : R.string.label_price_peak_time);
    }
  }

  /**
   * type is a string resource id for the vehicle label. A null fare hides the view and leaves its
   * old text in place.
   */
  private static void showFare(@NonNull TextView view, int type, @Nullable com.zensarix.business.model.CampaignFare fare) {
    view.setVisibility(fare == null ? View.GONE : View.VISIBLE);
    if (fare != null) {
      // The text is the vehicle label, a space, then label_per_ride_value formatted with the base
      // fee and then the unit fee, both with currency, as its two arguments.
      view.setText(view.getResources().getString(type) + " "
          + view.getResources().getString(R.string.label_per_ride_value, fare.getBaseFeeWithCurrency(), fare.getUnitFeeWithCurrency()));
    }
  }

  @Nullable
  public com.zensarix.business.model.PassFare getRideFare() {
    return mRideFare;
  }

  /**
   * null counts the same as FALSE: only TRUE shows tvActive.
   */
  public void setNoActivePass(@Nullable Boolean noActivePass) {
    this.mNoActivePass = noActivePass;
    // Pay per ride is the rider's active rate while she holds no pass.
    tvActive.setVisibility(Boolean.TRUE.equals(noActivePass) ? View.VISIBLE : View.GONE);
  }

  @Nullable
  public Boolean getNoActivePass() {
    return mNoActivePass;
  }

  /**
   * A null taxesInclusive hides the note just as TRUE does; only an explicit FALSE shows it.
   */
  public void setTaxesInclusive(@Nullable Boolean taxesInclusive) {
    this.mTaxesInclusive = taxesInclusive;
    // Fares that exclude taxes say so; inclusive ones need no note.
    taxes.setVisibility(Boolean.FALSE.equals(taxesInclusive) ? View.VISIBLE : View.GONE);
  }

  @Nullable
  public Boolean getTaxesInclusive() {
    return mTaxesInclusive;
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
   * No ids are accepted; use setRideFare, setNoActivePass and setTaxesInclusive instead.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
