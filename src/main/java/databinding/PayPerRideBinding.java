/*
 * Seven views of activity_payper_ride are held: three typed as TextView and four as the custom
 * SymmetryTextView. The three-argument inflate creates the view detached, adds it to the parent
 * when asked, and then calls bind, which runs the public constructor. The one-argument form passes
 * a null parent and false. The constructor only finds views and sets no tag on the root.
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
import com.zensarix.business.view.uikit.SymmetryTextView;

/**
 * Binding of layout/activity_payper_ride (PayPerRideActivity): the views the screen reaches, looked up by id. It has no variables.
 */
public class PayPerRideBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCampaignPrice;

  @NonNull
  public final TextView tvRegularPrice;

  /**
   * SymmetryTextView comes from the uikit package. The view in the layout under this id must be of
   * that type, or the assignment in the constructor throws ClassCastException.
   */
  @NonNull
  public final SymmetryTextView stvPeriod;

  @NonNull
  public final SymmetryTextView stvWeekdays;

  @NonNull
  public final SymmetryTextView stvTimeRange;

  @NonNull
  public final SymmetryTextView stvVehicleType;

  @NonNull
  public final TextView tvItemText5;

  public PayPerRideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.tvCampaignPrice = root.findViewById(R.id.tv_campaign_price);
    this.tvRegularPrice = root.findViewById(R.id.tv_regular_price);
    this.stvPeriod = root.findViewById(R.id.stv_period);
    this.stvWeekdays = root.findViewById(R.id.stv_weekdays);
    this.stvTimeRange = root.findViewById(R.id.stv_time_range);
    this.stvVehicleType = root.findViewById(R.id.stv_vehicle_type);
    this.tvItemText5 = root.findViewById(R.id.tv_item_text5);
  }

  @NonNull
  public static PayPerRideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. attachToParent true with the null parent from the
    // one-argument inflate makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_payper_ride, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayPerRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayPerRideBinding bind(@NonNull View view) {
    return new PayPerRideBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  /**
   * Returns false for each variable id, so no variable set on this binding is ever applied.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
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
}
