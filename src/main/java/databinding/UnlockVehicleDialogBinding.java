/*
 * Abstract data binding that exposes a dialog's animation view and its single confirm button. Both
 * inflate and bind hand the work to the data binding library, which uses the default component to
 * build the concrete subclass mapped to layout dialog_unlock_vehicle.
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
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;

/** Binding for layout/dialog_unlock_vehicle.xml: the views its screen reads (implemented by DialogUnlockVehicleBinding). */
public abstract class UnlockVehicleDialogBinding extends ViewDataBinding {
  @NonNull public final LottieAnimationView animation;
  @NonNull public final MaterialButton gotIt;

  protected UnlockVehicleDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 declares no observable fields, so no change listeners are registered.
    super(component, root, 0);
    this.animation = root.findViewById(R.id.animation);
    this.gotIt = root.findViewById(R.id.got_it);
  }

  @NonNull
  public static UnlockVehicleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockVehicleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id passed here decides which generated subclass is returned, and bind expects a
    // view inflated from this same layout.
    return ViewDataBinding.<UnlockVehicleDialogBinding>inflateInternal(inflater, R.layout.dialog_unlock_vehicle, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnlockVehicleDialogBinding bind(View view) {
    return (UnlockVehicleDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_unlock_vehicle);
  }
}
