/*
 * Exposes the message TextView and two Material buttons of the
 * dialog_parking_accept_convenience_fee layout. The constructor finds the three views by id and
 * does not tag the root. inflate and bind do not call that constructor; they go through the
 * library's inflateInternal and its mapper-based bind with the default component. The object they
 * return is whatever binding the library registers for the layout, cast to this type. The
 * overridden hooks report no variables and no pending work.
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
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;

/** Binding for layout/dialog_parking_accept_convenience_fee.xml: the views its screen reads. */
public class ParkingAcceptConvenienceFeeBinding extends ViewDataBinding {
  @NonNull public final TextView message;
  @NonNull public final MaterialButton continueWithFee;
  @NonNull public final MaterialButton findStation;

  public ParkingAcceptConvenienceFeeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.message = root.findViewById(R.id.message);
    this.continueWithFee = root.findViewById(R.id.continue_with_fee);
    this.findStation = root.findViewById(R.id.find_station);
  }

  @NonNull
  public static ParkingAcceptConvenienceFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingAcceptConvenienceFeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The library inflates the view and attaches it itself when attachToRoot is true, so there is
    // no manual addView here.
    return ViewDataBinding.<ParkingAcceptConvenienceFeeBinding>inflateInternal(inflater, R.layout.dialog_parking_accept_convenience_fee, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ParkingAcceptConvenienceFeeBinding bind(View view) {
    // Throws ClassCastException if the binding registered for this layout is not this class.
    return (ParkingAcceptConvenienceFeeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_parking_accept_convenience_fee);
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
