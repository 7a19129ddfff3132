/*
 * Wraps a ride-detail section, resolving its eight views by id in the constructor, including a
 * VehicleBatteryView. There is no inflate: bind expects an already inflated view, such as the one
 * TripDashboardBinding passes in. Each ViewDataBinding hook is a no-op, since nothing is bound by
 * expression.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.VehicleBatteryView;

/**
 * Binding of layout/trip_ride_detail, the ride details included in the trip dashboard. It has no
 * variables.
 */
public class TripRideDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView passInfo;

  @NonNull
  public final LinearLayout batteryInfo;

  @NonNull
  public final VehicleBatteryView vehicleBattery;

  @NonNull
  public final TextView remainingDistance;

  @NonNull
  public final TextView qrCode;

  /**
   * Typed as a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView fare;

  @NonNull
  public final TextView duration;

  public TripRideDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A null root throws a NullPointerException at the first findViewById below, so callers must
    // pass a view that really exists.
    super(bindingComponent, root, 0);
    this.passInfo = root.findViewById(R.id.pass_info);
    this.batteryInfo = root.findViewById(R.id.battery_info);
    this.vehicleBattery = root.findViewById(R.id.vehicle_battery);
    this.remainingDistance = root.findViewById(R.id.remaining_distance);
    this.qrCode = root.findViewById(R.id.qr_code);
    this.divider = root.findViewById(R.id.divider);
    this.fare = root.findViewById(R.id.fare);
    this.duration = root.findViewById(R.id.duration);
  }

  @NonNull
  public static TripRideDetailBinding bind(@NonNull View view) {
    return new TripRideDetailBinding(DataBindingUtil.getDefaultComponent(), view);
  }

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
