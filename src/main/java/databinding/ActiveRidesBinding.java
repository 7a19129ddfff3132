/*
 * Declares the views of the active-rides screen layout and the static calls that create its
 * binding. inflate goes through data binding's inflateInternal and bind wraps a view that already
 * exists. The constructor assigns each field from a lookup under the root, before any subclass
 * code runs.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.EndTripToastView;

/** Binding for layout/activity_active_rides.xml: the views its screen reads (implemented by ActivityActiveRidesBinding). */
public abstract class ActiveRidesBinding extends ViewDataBinding {
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final LinearLayout unlockContainer;
  @NonNull public final MaterialButton unlockAnotherVehicle;
  @NonNull public final MaterialButton done;
  @NonNull public final EndTripToastView endingTripToast;

  protected ActiveRidesBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero observable local fields: nothing in this layout is watched for changes.
    super(component, root, 0);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    this.unlockContainer = root.findViewById(R.id.unlock_container);
    this.unlockAnotherVehicle = root.findViewById(R.id.unlock_another_vehicle);
    this.done = root.findViewById(R.id.done);
    this.endingTripToast = root.findViewById(R.id.ending_trip_toast);
  }

  @NonNull
  public static ActiveRidesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveRidesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id given here decides which binding class the data binding mapper returns.
    return ViewDataBinding.<ActiveRidesBinding>inflateInternal(inflater, R.layout.activity_active_rides, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActiveRidesBinding bind(View view) {
    // bind casts the result, so the view must come from activity_active_rides.
    return (ActiveRidesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_active_rides);
  }
}
