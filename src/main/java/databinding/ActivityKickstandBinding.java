/*
 * Holds the single ride button of the kickstand screen. Inflation and binding both go through the
 * data-binding library by layout id, so the concrete class returned is whatever the library maps
 * R.layout.activity_kickstand to.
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

/** Binding for layout/activity_kickstand.xml: the views its screen reads (implemented by ActivityKickstandBindingImpl). */
public abstract class ActivityKickstandBinding extends ViewDataBinding {
  @NonNull public final MaterialButton letUsRide;

  protected ActivityKickstandBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    // Null if the inflated view has no let_us_ride id.
    this.letUsRide = root.findViewById(R.id.let_us_ride);
  }

  @NonNull
  public static ActivityKickstandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKickstandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root and false, as the one-argument overload passes, the view is inflated
    // without parent layout params and stays detached.
    return ViewDataBinding.<ActivityKickstandBinding>inflateInternal(inflater, R.layout.activity_kickstand, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityKickstandBinding bind(View view) {
    // The cast assumes the library maps this layout to this class.
    return (ActivityKickstandBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_kickstand);
  }
}
