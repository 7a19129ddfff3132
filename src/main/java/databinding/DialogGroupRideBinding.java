/*
 * Provides typed access to the group ride info and pass texts, the temporary hold container and
 * its text, and the start and not-now buttons of the group ride dialog layout. The constructor
 * resolves each view once by id. inflate and bind go through ViewDataBinding's shared paths, keyed
 * by dialog_group_ride, which choose the object returned. The layout declares no variables, so the
 * binding callbacks are inert.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;

/** Binding for layout/dialog_group_ride.xml: the views its screen reads. */
public class DialogGroupRideBinding extends ViewDataBinding {
  @NonNull public final TextView groupRideInfo;
  @NonNull public final TextView groupRidePass;
  @NonNull public final LinearLayout temporaryHoldContainer;
  @NonNull public final TextView temporaryHoldText;
  @NonNull public final MaterialButton startGroupRide;
  @NonNull public final MaterialButton notNow;

  public DialogGroupRideBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 declares that no observable fields are tracked, consistent with onFieldChange
    // returning false.
    super(component, root, 0);
    this.groupRideInfo = root.findViewById(R.id.group_ride_info);
    this.groupRidePass = root.findViewById(R.id.group_ride_pass);
    this.temporaryHoldContainer = root.findViewById(R.id.temporary_hold_container);
    this.temporaryHoldText = root.findViewById(R.id.temporary_hold_text);
    this.startGroupRide = root.findViewById(R.id.start_group_ride);
    this.notNow = root.findViewById(R.id.not_now);
  }

  @NonNull
  public static DialogGroupRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupRideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogGroupRideBinding>inflateInternal(inflater, R.layout.dialog_group_ride, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGroupRideBinding bind(View view) {
    // The cast assumes the mapper yields a DialogGroupRideBinding for this layout id; any other
    // type raises ClassCastException.
    return (DialogGroupRideBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_group_ride);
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
    // Returning false signals that this layout declares no variable with the given id.
    return false;
  }
}
