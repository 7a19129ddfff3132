/*
 * Binds the upload-evidence screen: an auto-complete field for the evidence type, an add-type text
 * and a next button, found by id in the protected constructor. Tagging the root is left to the
 * subclass that bind creates, so every inflate path ends with a tagged root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/activity_upload_evidence: the views its screen reads (implemented by ActivityUploadEvidenceBindingImpl). */
public abstract class ActivityUploadEvidenceBinding extends ViewDataBinding {
  @NonNull public final AutoCompleteTextView evidenceType;
  @NonNull public final TextView addEvidenceType;
  @NonNull public final Button next;

  protected ActivityUploadEvidenceBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.evidenceType = root.findViewById(R.id.evidence_type);
    this.addEvidenceType = root.findViewById(R.id.add_evidence_type);
    this.next = root.findViewById(R.id.next);
  }

  @NonNull
  public static ActivityUploadEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadEvidenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false yields layout params for that parent while returning
    // the inflated root itself, which bind needs.
    View view = inflater.inflate(R.layout.activity_upload_evidence, parent, false);
    if (attachToParent) {
      // A non-null parent is required once attachToParent is true.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityUploadEvidenceBinding bind(@NonNull View view) {
    return new ActivityUploadEvidenceBindingImpl(DataBindingUtil.getDefaultComponent(), view);
  }
}
