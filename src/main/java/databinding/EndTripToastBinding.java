/*
 * Abstract binding for the end-trip toast layout, holding its title and message text views. Both
 * factory methods go through the data binding library with the default component, so the concrete
 * class returned is the one the library maps to the view_end_trip_toast layout id. The binding
 * hooks are left to that subclass.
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

/** Binding for layout/view_end_trip_toast.xml: the views its screen reads (implemented by ViewEndTripToastBinding). */
public abstract class EndTripToastBinding extends ViewDataBinding {
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView message;

  protected EndTripToastBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.tvTitle = root.findViewById(R.id.tv_title);
    this.message = root.findViewById(R.id.message);
  }

  @NonNull
  public static EndTripToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndTripToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The generic return is cast to this type at the call site, so a mapper entry of another type
    // would throw ClassCastException there.
    return ViewDataBinding.<EndTripToastBinding>inflateInternal(inflater, R.layout.view_end_trip_toast, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EndTripToastBinding bind(View view) {
    // The explicit cast holds only if the library returns a subclass of this type for
    // view_end_trip_toast.
    return (EndTripToastBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_end_trip_toast);
  }
}
