/*
 * Exposes the views of activity_scan_to_park: a title and cancel icon, a scan container with a
 * NeuronScanView and torch icon, a station preview with name, description and change-parking text,
 * and a manual input row with a submit button. Inflation and binding both go through the
 * data-binding library's layout-id lookup rather than calling this constructor directly, and the
 * result is cast to this class. All twelve fields are filled once in the constructor, and the
 * lifecycle overrides do nothing because the layout declares no variables.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.NeuronScanView;

/** Binding for layout/activity_scan_to_park.xml: the views its screen reads. */
public class ActivityScanToParkBinding extends ViewDataBinding {
  @NonNull public final TextView tvTitle;
  @NonNull public final ImageView cancel;
  @NonNull public final FrameLayout scanContainer;
  @NonNull public final NeuronScanView scanView;
  @NonNull public final ImageView imgTorch;
  @NonNull public final ImageView stationPreview;
  @NonNull public final TextView stationName;
  @NonNull public final TextView stationDescription;
  @NonNull public final TextView tvChangeParking;
  @NonNull public final LinearLayout inputContainer;
  @NonNull public final EditText input;
  @NonNull public final MaterialButton submit;

  public ActivityScanToParkBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero local fields, so no observable objects are watched for changes.
    super(component, root, 0);
    this.tvTitle = root.findViewById(R.id.tv_title);
    this.cancel = root.findViewById(R.id.cancel);
    this.scanContainer = root.findViewById(R.id.scan_container);
    this.scanView = root.findViewById(R.id.scan_view);
    this.imgTorch = root.findViewById(R.id.img_torch);
    this.stationPreview = root.findViewById(R.id.station_preview);
    this.stationName = root.findViewById(R.id.station_name);
    this.stationDescription = root.findViewById(R.id.station_description);
    this.tvChangeParking = root.findViewById(R.id.tv_change_parking);
    this.inputContainer = root.findViewById(R.id.input_container);
    this.input = root.findViewById(R.id.input);
    // Each lookup searches the tree from root and returns null for an id the layout lacks.
    this.submit = root.findViewById(R.id.submit);
  }

  @NonNull
  public static ActivityScanToParkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanToParkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The library inflates the layout, attaches it to root when attachToRoot is true, and hands
    // the result to its mapper to create the binding.
    return ViewDataBinding.<ActivityScanToParkBinding>inflateInternal(inflater, R.layout.activity_scan_to_park, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScanToParkBinding bind(View view) {
    // The cast fails with ClassCastException if the mapper maps this layout id to another binding
    // class.
    return (ActivityScanToParkBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_scan_to_park);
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
    // Refuses every variable id.
    return false;
  }
}
