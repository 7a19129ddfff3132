/*
 * Exposes the views of the evidence card: the type and name texts, the missing-evidence notice,
 * the add-photo row and the photo and media lists. Both inflate overloads route through bind,
 * whose constructor resolves each view by id under the root and tags the root with the binding.
 * Nothing is bound from variables; callers set the views directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hhyu.neuron.R;

/** Binding of layout/layout_evidence_card: the views its screen reads. */
public class LayoutEvidenceCardBinding extends ViewDataBinding {
  /**
   * Each field is looked up by id once in the constructor; an id missing from the layout leaves
   * that field null.
   */
  @NonNull public final TextView tvType;
  @NonNull public final TextView tvConcessionName;
  @NonNull public final TextView tvFullName;
  @NonNull public final TextView tvMissEvidence;
  @NonNull public final LinearLayout llAddPhoto;
  /**
   * Two separate RecyclerViews: one for photos and one for other media.
   */
  @NonNull public final RecyclerView rvPhoto;
  @NonNull public final RecyclerView rvMedia;

  public LayoutEvidenceCardBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.tvType = root.findViewById(R.id.tv_type);
    this.tvConcessionName = root.findViewById(R.id.tv_concession_name);
    this.tvFullName = root.findViewById(R.id.tv_full_name);
    this.tvMissEvidence = root.findViewById(R.id.tv_miss_evidence);
    this.llAddPhoto = root.findViewById(R.id.ll_add_photo);
    this.rvPhoto = root.findViewById(R.id.rv_photo);
    this.rvMedia = root.findViewById(R.id.rv_media);
    // Tags the root so DataBindingUtil.getBinding can return this binding from the view.
    setRootTag(root);
  }

  @NonNull
  public static LayoutEvidenceCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root view gets no LayoutParams until it is added to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEvidenceCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets the parent supply layout params; the view is added only when
    // attachToParent is true, and a null parent there throws NullPointerException.
    View view = inflater.inflate(R.layout.layout_evidence_card, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LayoutEvidenceCardBinding bind(@NonNull View view) {
    return new LayoutEvidenceCardBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, because no variables exist to be rebound.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change ever triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
