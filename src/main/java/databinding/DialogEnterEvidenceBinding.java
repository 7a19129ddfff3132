/*
 * Exposes the close icon, input field and submit text of the enter evidence dialog layout. Each
 * inflate overload inflates the layout and passes its root to bind, which constructs this class.
 * The constructor looks up each view once and tags the root with this binding. The layout declares
 * no variables, so the binding overrides are empty and never report pending work.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/dialog_enter_evidence: the views its code reads. */
public class DialogEnterEvidenceBinding extends ViewDataBinding {
  @NonNull public final ImageView ivClose;
  /**
   * etInput is a plain EditText; no binding is set up here, so reading or watching its text is
   * left to the caller.
   */
  @NonNull public final EditText etInput;
  @NonNull public final TextView tvSubmit;

  public DialogEnterEvidenceBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.ivClose = root.findViewById(R.id.iv_close);
    this.etInput = root.findViewById(R.id.et_input);
    this.tvSubmit = root.findViewById(R.id.tv_submit);
    setRootTag(root);
  }

  @NonNull
  public static DialogEnterEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's layout attributes from the XML are not
    // applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterEvidenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.dialog_enter_evidence, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogEnterEvidenceBinding bind(@NonNull View view) {
    return new DialogEnterEvidenceBinding(DataBindingUtil.getDefaultComponent(), view);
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
