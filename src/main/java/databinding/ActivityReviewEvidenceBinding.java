/*
 * Binds the activity_review_evidence layout, exposing a status background, an evidence status view
 * and a nested binding for an included evidence card. The constructor resolves each id once, and
 * the card's view is handed to LayoutEvidenceCardBinding.bind so its own views are reachable
 * through layoutEvidenceCard. The inflate overloads inflate the layout detached and then call
 * bind. The binding carries no variables, so the refresh hooks do nothing.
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
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.EvidenceStatusView;

/** Binding of layout/activity_review_evidence: the views its screen reads. */
public class ActivityReviewEvidenceBinding extends ViewDataBinding {
  @NonNull public final View statusBackground;
  @NonNull public final EvidenceStatusView evidenceStatusView;
  @NonNull public final LayoutEvidenceCardBinding layoutEvidenceCard;

  public ActivityReviewEvidenceBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.statusBackground = root.findViewById(R.id.status_background);
    this.evidenceStatusView = root.findViewById(R.id.evidence_status_view);
    // The included layout is reached by the id on its include tag, so that id must stay on the
    // include for the nested bind to receive the card's root.
    this.layoutEvidenceCard = LayoutEvidenceCardBinding.bind(root.findViewById(R.id.layout_evidence_card));
    setRootTag(root);
  }

  @NonNull
  public static ActivityReviewEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewEvidenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still applies the parent's layout params but leaves attachment to the
    // explicit addView.
    View view = inflater.inflate(R.layout.activity_review_evidence, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityReviewEvidenceBinding bind(@NonNull View view) {
    return new ActivityReviewEvidenceBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // No expressions exist, so there is never a pending rebind to execute.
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
