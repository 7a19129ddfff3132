/*
 * Declares the views of the active-ride item layout and the static ways to get its binding. Both
 * inflate overloads go through ViewDataBinding.inflateInternal with the default component. bind
 * wraps a view that has already been inflated from that layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.VehicleBatteryView;

/** Binding for layout/item_active_ride.xml: the views its screen reads (implemented by ItemActiveRideBinding). */
public abstract class ActiveRideItemBinding extends ViewDataBinding {
  @NonNull public final ImageView vehicleIcon;
  @NonNull public final TextView qrCode;
  @NonNull public final VehicleBatteryView battery;
  @NonNull public final FrameLayout bellContainer;
  @NonNull public final ImageView bell;
  @NonNull public final TextView duration;
  @NonNull public final TextView distance;
  @NonNull public final TextView fare;
  @NonNull public final MaterialButton unlockHelmet;
  @NonNull public final MaterialButton endTrip;

  protected ActiveRideItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The last argument counts the observable local fields this binding tracks; there are none.
    super(component, root, 0);
    // findViewById searches only under root and yields null for an id that is not there.
    this.vehicleIcon = root.findViewById(R.id.vehicle_icon);
    this.qrCode = root.findViewById(R.id.qr_code);
    this.battery = root.findViewById(R.id.battery);
    this.bellContainer = root.findViewById(R.id.bell_container);
    this.bell = root.findViewById(R.id.bell);
    this.duration = root.findViewById(R.id.duration);
    this.distance = root.findViewById(R.id.distance);
    this.fare = root.findViewById(R.id.fare);
    this.unlockHelmet = root.findViewById(R.id.unlock_helmet);
    this.endTrip = root.findViewById(R.id.end_trip);
  }

  @NonNull
  public static ActiveRideItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveRideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_active_ride under the given parent and gets the binding that data binding maps
    // to that layout.
    return ViewDataBinding.<ActiveRideItemBinding>inflateInternal(inflater, R.layout.item_active_ride, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActiveRideItemBinding bind(View view) {
    // The cast expects the view to come from item_active_ride, so the binding returned is of this
    // type.
    return (ActiveRideItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_active_ride);
  }
}
