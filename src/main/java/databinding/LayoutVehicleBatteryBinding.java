/*
 * An abstract binding for the vehicle battery view that holds its battery icon and progress
 * indicator. Both inflate and bind go through the data binding mapper, which picks the concrete
 * subclass for view_vehicle_battery, so callers receive the subclass instance built there.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.hhyu.neuron.R;

/** Binding for layout/view_vehicle_battery.xml: the views its screen reads (implemented by ViewVehicleBatteryBinding). */
public abstract class LayoutVehicleBatteryBinding extends ViewDataBinding {
  @NonNull public final ImageView batteryIcon;
  @NonNull public final LinearProgressIndicator batteryProgress;

  protected LayoutVehicleBatteryBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    // battery_icon and battery_progress must exist under root, or the fields hold null.
    this.batteryIcon = root.findViewById(R.id.battery_icon);
    this.batteryProgress = root.findViewById(R.id.battery_progress);
  }

  @NonNull
  public static LayoutVehicleBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVehicleBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates by layout id and lets the mapper build the binding. attachToRoot is
    // passed straight to the inflater.
    return ViewDataBinding.<LayoutVehicleBatteryBinding>inflateInternal(inflater, R.layout.view_vehicle_battery, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutVehicleBatteryBinding bind(View view) {
    // The cast holds only if the mapper maps view_vehicle_battery to a subclass of this type.
    return (LayoutVehicleBatteryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_vehicle_battery);
  }
}
