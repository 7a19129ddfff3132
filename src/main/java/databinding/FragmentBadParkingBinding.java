/*
 * Gives the bad-parking scanner screen direct access to its scan view and back icon. inflate
 * builds the view tree with the plain LayoutInflater, optionally adds it to a parent, and then
 * calls bind. bind wraps the tree in a new binding whose constructor finds both views and tags the
 * root. Nothing is observed or bound, so the hooks stay empty.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.NeuronScanView;

/** Binding of layout/fragment_bad_parking: the QR scanner of the bad-parking report. */
public class FragmentBadParkingBinding extends ViewDataBinding {
  @NonNull public final NeuronScanView scanView;
  @NonNull public final ImageView back;

  public FragmentBadParkingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.scanView = root.findViewById(R.id.scan_view);
    this.back = root.findViewById(R.id.back);
    setRootTag(root);
  }

  @NonNull
  public static FragmentBadParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBadParkingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the layout params come from the parent without
    // adding the view yet; the explicit addView below does that step.
    View view = inflater.inflate(R.layout.fragment_bad_parking, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentBadParkingBinding bind(View view) {
    return new FragmentBadParkingBinding(DataBindingUtil.getDefaultComponent(), view);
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
