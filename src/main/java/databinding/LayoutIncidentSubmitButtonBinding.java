/*
 * Exposes the contact text and submit button of the incident submit layout. Each inflate overload
 * ends in bind, which calls the constructor; the constructor resolves both views by id and tags
 * the root with the binding. There are no variables, so the views are set up directly by callers.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/layout_incident_submit_button: the views its screen reads. */
public class LayoutIncidentSubmitButtonBinding extends ViewDataBinding {
  /**
   * Looked up by id under root; null when the layout has no such id.
   */
  @NonNull public final TextView tvContactZego;
  @NonNull public final Button btnSubmit;

  public LayoutIncidentSubmitButtonBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.tvContactZego = root.findViewById(R.id.tv_contact_zego);
    this.btnSubmit = root.findViewById(R.id.btn_submit);
    setRootTag(root);
  }

  @NonNull
  public static LayoutIncidentSubmitButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's root view gets no LayoutParams from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncidentSubmitButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the parent can supply layout params, then added only if
    // requested; attachToParent true with a null parent throws NullPointerException.
    View view = inflater.inflate(R.layout.layout_incident_submit_button, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LayoutIncidentSubmitButtonBinding bind(@NonNull View view) {
    // Builds the binding directly over the given view with the default component, without
    // consulting the mapper.
    return new LayoutIncidentSubmitButtonBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, since there are no variables to rebind.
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
   * Rejects every variable id by returning false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
