/*
 * Gives typed access to the single MaterialButton of the dialog_parking_timeout layout, found by
 * id in the constructor. The class is abstract: inflate and bind pass the layout id and the
 * default component to the data binding library. The library creates the concrete subclass, whose
 * constructor runs this one.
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
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;

/** Binding for layout/dialog_parking_timeout.xml: the views its screen reads (implemented by DialogParkingTimeoutBinding). */
public abstract class ParkingTimeoutDialogBinding extends ViewDataBinding {
  @NonNull public final MaterialButton endTrip;

  protected ParkingTimeoutDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero observed local fields; the button is the only view kept.
    super(component, root, 0);
    this.endTrip = root.findViewById(R.id.end_trip);
  }

  @NonNull
  public static ParkingTimeoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingTimeoutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ParkingTimeoutDialogBinding>inflateInternal(inflater, R.layout.dialog_parking_timeout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ParkingTimeoutDialogBinding bind(View view) {
    // The cast needs the library to map dialog_parking_timeout to a subclass of this type.
    return (ParkingTimeoutDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_parking_timeout);
  }
}
