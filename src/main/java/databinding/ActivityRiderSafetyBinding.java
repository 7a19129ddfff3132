/*
 * Declares the three text views of activity_rider_safety and routes both inflation and binding
 * through the data-binding library's layout-id lookup, which produces the concrete subclass.
 * Neither static method calls a constructor directly; the result of the library call is cast to
 * this type.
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

/** Binding for layout/activity_rider_safety.xml: the views its screen reads (implemented by ActivityRiderSafetyBindingImpl). */
public abstract class ActivityRiderSafetyBinding extends ViewDataBinding {
  @NonNull public final TextView scooter;
  @NonNull public final TextView ebike;
  @NonNull public final TextView cityRules;

  protected ActivityRiderSafetyBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.scooter = root.findViewById(R.id.scooter);
    this.ebike = root.findViewById(R.id.ebike);
    this.cityRules = root.findViewById(R.id.city_rules);
  }

  @NonNull
  public static ActivityRiderSafetyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRiderSafetyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The library inflates R.layout.activity_rider_safety, attaches it to root when attachToRoot
    // is true, and binds the result through its mapper.
    return ViewDataBinding.<ActivityRiderSafetyBinding>inflateInternal(inflater, R.layout.activity_rider_safety, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRiderSafetyBinding bind(View view) {
    // The cast throws ClassCastException if the library returns a binding of another type for this
    // layout id.
    return (ActivityRiderSafetyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_rider_safety);
  }
}
