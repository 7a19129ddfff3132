/*
 * Data binding for an evidence status view: a background view, a status icon, a status text and an
 * action text. The constructor finds the four views once and tags the root with the binding. The
 * layout declares no variables, so the hooks are empty and callers update these views directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/view_evidence_status: the views its screen reads. */
public class ViewEvidenceStatusBinding extends ViewDataBinding {
  @NonNull public final View vStatusBackground;
  @NonNull public final ImageView ivStatusIcon;
  @NonNull public final TextView tvStatus;
  @NonNull public final TextView tvAction;

  public ViewEvidenceStatusBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.vStatusBackground = root.findViewById(R.id.v_status_background);
    this.ivStatusIcon = root.findViewById(R.id.iv_status_icon);
    this.tvStatus = root.findViewById(R.id.tv_status);
    this.tvAction = root.findViewById(R.id.tv_action);
    // Tagging after the lookups means DataBindingUtil.getBinding on the root returns a binding
    // whose fields are already set.
    setRootTag(root);
  }

  @NonNull
  public static ViewEvidenceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEvidenceStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params; attaching happens only in the addView below, which
    // needs a non-null parent when attachToParent is true.
    View view = inflater.inflate(R.layout.view_evidence_status, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ViewEvidenceStatusBinding bind(@NonNull View view) {
    return new ViewEvidenceStatusBinding(DataBindingUtil.getDefaultComponent(), view);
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
   * Returns false for every id, since the layout declares no variables.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
