/*
 * Holds typed references to the unlock and cancel buttons of the dialog_inside_noriding_zone
 * layout, each looked up by id once in the constructor. The static inflate and bind methods create
 * the root view or take an existing one and hand it to the data binding library with this layout
 * id and the default component. The overridden hooks are empty because the layout binds no
 * variables.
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

/** Binding for layout/dialog_inside_noriding_zone.xml: the views its screen reads. */
public class DialogInsideNoridingZoneBinding extends ViewDataBinding {
  @NonNull public final MaterialButton unlock;
  @NonNull public final MaterialButton cancel;

  public DialogInsideNoridingZoneBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 is the count of observable local fields, so the library tracks none and onFieldChange
    // never gets a field to handle.
    super(component, root, 0);
    this.unlock = root.findViewById(R.id.unlock);
    this.cancel = root.findViewById(R.id.cancel);
  }

  @NonNull
  public static DialogInsideNoridingZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attaching off, so the root gets no parent layout parameters and
    // the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInsideNoridingZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogInsideNoridingZoneBinding>inflateInternal(inflater, R.layout.dialog_inside_noriding_zone, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInsideNoridingZoneBinding bind(View view) {
    return (DialogInsideNoridingZoneBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_inside_noriding_zone);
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
    // Returns false for every id, telling the caller that no variable was set.
    return false;
  }
}
