/*
 * Gives the evidence-submit-success screen typed access to its date text, view-application text
 * and done button. The inflate overloads build the view tree from the layout and then call bind.
 * bind runs the constructor, which looks up each view by id once and tags the root. Nothing is
 * bound afterwards, since the binding declares no variables.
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

/** Binding of layout/activity_evidence_submit_success: the views its screen reads. */
public class ActivityEvidenceSubmitSuccessBinding extends ViewDataBinding {
  @NonNull public final TextView tvDate;
  @NonNull public final TextView tvViewApplication;
  @NonNull public final Button btnDone;

  public ActivityEvidenceSubmitSuccessBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.tvDate = root.findViewById(R.id.tv_date);
    this.tvViewApplication = root.findViewById(R.id.tv_view_application);
    this.btnDone = root.findViewById(R.id.btn_done);
    setRootTag(root);
  }

  @NonNull
  public static ActivityEvidenceSubmitSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvidenceSubmitSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the view by hand, so bind receives
    // this layout's own root rather than the parent. Passing the parent still lets the inflater
    // build matching layout params. When attachToParent is true, parent must be non-null for
    // addView.
    View view = inflater.inflate(R.layout.activity_evidence_submit_success, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityEvidenceSubmitSuccessBinding bind(@NonNull View view) {
    return new ActivityEvidenceSubmitSuccessBinding(DataBindingUtil.getDefaultComponent(), view);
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
