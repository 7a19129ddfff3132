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

/** Binding of layout/layout_rates_pass_fare: the ride fares of the rates screen. */
public class LayoutRatesPassFareBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView txLearnMore;
  @Nullable protected com.zensarix.business.model.PassFare mRideFare;
  @Nullable protected Boolean mNoActivePass;
  @Nullable protected Boolean mTaxesInclusive;

  public LayoutRatesPassFareBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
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
  }

  @Nullable
  public com.zensarix.business.model.PassFare getRideFare() {
    return mRideFare;
  }

  public void setNoActivePass(@Nullable Boolean noActivePass) {
    this.mNoActivePass = noActivePass;
  }

  @Nullable
  public Boolean getNoActivePass() {
    return mNoActivePass;
  }

  public void setTaxesInclusive(@Nullable Boolean taxesInclusive) {
    this.mTaxesInclusive = taxesInclusive;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
