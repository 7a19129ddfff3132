/*
 * Exposes the single begin-scan button of the confirm location dialog layout. The constructor
 * looks it up once by id. inflate and bind go through ViewDataBinding's shared layout-id paths,
 * which decide the concrete object returned. The layout has no variables or observed fields, so
 * the callback overrides do nothing and report no pending bindings.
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

/** Binding for layout/dialog_confirm_location.xml: the views its screen reads. */
public class DialogConfirmLocationBinding extends ViewDataBinding {
  @NonNull public final MaterialButton beginScan;

  public DialogConfirmLocationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    // findViewById searches the root and all its descendants; if the layout has no view with this
    // id, the field is left null.
    this.beginScan = root.findViewById(R.id.begin_scan);
  }

  @NonNull
  public static DialogConfirmLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogConfirmLocationBinding>inflateInternal(inflater, R.layout.dialog_confirm_location, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogConfirmLocationBinding bind(View view) {
    // The cast assumes the mapper returns this class for dialog_confirm_location; otherwise it
    // throws ClassCastException.
    return (DialogConfirmLocationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_confirm_location);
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
