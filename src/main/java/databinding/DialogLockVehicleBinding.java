/*
 * Exposes the title, the Lottie animation view and the got-it and cancel buttons of the
 * dialog_lock_vehicle layout as final fields, each resolved by id from the root in the
 * constructor. Callers obtain an instance either by inflating the layout or by binding a view that
 * was inflated elsewhere, and both paths pass the library's default component. The binding has no
 * variables or observed fields, so every override below is a no-op or returns false.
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
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;

/** Binding for layout/dialog_lock_vehicle.xml: the views its screen reads. */
public class DialogLockVehicleBinding extends ViewDataBinding {
  @NonNull public final TextView title;
  @NonNull public final LottieAnimationView animation;
  @NonNull public final MaterialButton gotIt;
  @NonNull public final MaterialButton cancel;

  public DialogLockVehicleBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.title = root.findViewById(R.id.title);
    this.animation = root.findViewById(R.id.animation);
    this.gotIt = root.findViewById(R.id.got_it);
    this.cancel = root.findViewById(R.id.cancel);
  }

  @NonNull
  public static DialogLockVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogLockVehicleBinding>inflateInternal(inflater, R.layout.dialog_lock_vehicle, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLockVehicleBinding bind(View view) {
    // The library's bind result is cast to this class, so if the mapper returns another class for
    // this layout id the cast throws ClassCastException.
    return (DialogLockVehicleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_lock_vehicle);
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
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }
}
