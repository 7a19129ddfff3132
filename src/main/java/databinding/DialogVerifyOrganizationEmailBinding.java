/*
 * Exposes the email input, error text and confirm and cancel views of the organization-email
 * verification dialog. inflate inflates the layout with LayoutInflater, optionally attaches it,
 * and passes it to bind, which constructs this class directly. The constructor finds the four
 * views by id and tags the root. No variables exist, so the binding hooks below are all no-ops.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/dialog_verify_organization_email: the views its code reads. */
public class DialogVerifyOrganizationEmailBinding extends ViewDataBinding {
  @NonNull public final EditText email;
  @NonNull public final TextView error;
  @NonNull public final TextView confirm;
  @NonNull public final TextView cancel;

  public DialogVerifyOrganizationEmailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.email = root.findViewById(R.id.email);
    this.error = root.findViewById(R.id.error);
    this.confirm = root.findViewById(R.id.confirm);
    this.cancel = root.findViewById(R.id.cancel);
    // The tag set here is how the data binding library maps the root view back to this binding.
    setRootTag(root);
  }

  @NonNull
  public static DialogVerifyOrganizationEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyOrganizationEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params at this step; attaching requires attachToParent true
    // and a non-null parent.
    View view = inflater.inflate(R.layout.dialog_verify_organization_email, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogVerifyOrganizationEmailBinding bind(@NonNull View view) {
    // Builds a plain DialogVerifyOrganizationEmailBinding, and a new one on every call, whether or
    // not the view already has a binding.
    return new DialogVerifyOrganizationEmailBinding(DataBindingUtil.getDefaultComponent(), view);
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
