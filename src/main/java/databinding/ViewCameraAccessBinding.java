/*
 * Data binding for a camera access notice with a description and a button that opens settings.
 * Unlike the bindings that call their own constructor, inflate and bind here go through the data
 * binding library with the default component and this layout id. The instance returned is
 * whichever one the library maps to view_camera_access. The overridden hooks are empty because no
 * variables are declared.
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

/** Binding for layout/view_camera_access.xml: the views its screen reads. */
public class ViewCameraAccessBinding extends ViewDataBinding {
  @NonNull public final TextView tvDescription;
  @NonNull public final MaterialButton goToSettings;

  public ViewCameraAccessBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.tvDescription = root.findViewById(R.id.tv_description);
    this.goToSettings = root.findViewById(R.id.go_to_settings);
  }

  @NonNull
  public static ViewCameraAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCameraAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns whatever the library builds for this layout; with a null root the view gets no
    // parent layout params.
    return ViewDataBinding.<ViewCameraAccessBinding>inflateInternal(inflater, R.layout.view_camera_access, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCameraAccessBinding bind(View view) {
    return (ViewCameraAccessBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_camera_access);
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

  /**
   * Returns false for every id, since nothing is declared.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }
}
