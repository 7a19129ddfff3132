/*
 * Exposes the views of activity_scan_to_ride: a toolbar with a back icon and price info, the scan
 * view and a camera-access view, a placeholder, several prompt texts, keyboard and torch icons,
 * and a mode container holding single and group mode texts. Both static entry points go through
 * the data-binding library keyed by the layout id and cast the result, and neither calls this
 * constructor directly. Each of the fifteen fields is resolved once by id and never refreshed,
 * since the layout has no variables.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.CameraAccessView;
import com.zensarix.business.view.uikit.NeuronScanView;

/** Binding for layout/activity_scan_to_ride.xml: the views its screen reads. */
public class ActivityScanToRideBinding extends ViewDataBinding {
  @NonNull public final LinearLayout toolbar;
  @NonNull public final ImageView back;
  @NonNull public final TextView priceInfo;
  @NonNull public final NeuronScanView scanView;
  @NonNull public final CameraAccessView cameraAccess;
  @NonNull public final View placeholder;
  @NonNull public final TextView scanPrompt;
  @NonNull public final TextView qrcodeOnVehicle;
  @NonNull public final TextView scanForRider;
  @NonNull public final TextView bluetoothPrompt;
  @NonNull public final ImageView keyboard;
  @NonNull public final ImageView torch;
  @NonNull public final LinearLayout modeContainer;
  @NonNull public final TextView singleMode;
  @NonNull public final TextView groupMode;

  public ActivityScanToRideBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero means no observable fields are registered.
    super(component, root, 0);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.back = root.findViewById(R.id.back);
    this.priceInfo = root.findViewById(R.id.price_info);
    this.scanView = root.findViewById(R.id.scan_view);
    this.cameraAccess = root.findViewById(R.id.camera_access);
    // placeholder is typed as plain View, so only View methods are available on it without a cast.
    this.placeholder = root.findViewById(R.id.placeholder);
    this.scanPrompt = root.findViewById(R.id.scan_prompt);
    this.qrcodeOnVehicle = root.findViewById(R.id.qrcode_on_vehicle);
    this.scanForRider = root.findViewById(R.id.scan_for_rider);
    this.bluetoothPrompt = root.findViewById(R.id.bluetooth_prompt);
    this.keyboard = root.findViewById(R.id.keyboard);
    this.torch = root.findViewById(R.id.torch);
    this.modeContainer = root.findViewById(R.id.mode_container);
    this.singleMode = root.findViewById(R.id.single_mode);
    // findViewById returns null for an id missing from the tree, so every id here must exist in
    // the layout.
    this.groupMode = root.findViewById(R.id.group_mode);
  }

  @NonNull
  public static ActivityScanToRideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanToRideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflation, attachment and construction are all done by the library for this layout id.
    return ViewDataBinding.<ActivityScanToRideBinding>inflateInternal(inflater, R.layout.activity_scan_to_ride, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScanToRideBinding bind(View view) {
    // A mapper entry for a different class would make this cast throw ClassCastException.
    return (ActivityScanToRideBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_scan_to_ride);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // No expressions exist, so nothing is ever pending.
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
