/*
 * Abstract binding for the evidence editing screen. It holds a nested binding for the evidence
 * card and the submit button. inflate inflates activity_edit_evidence itself and passes the view
 * to bind, which always constructs an ActivityEditEvidenceBinding. The constructor resolves the
 * card's binding before the button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/activity_edit_evidence: the views its screen reads (implemented by ActivityEditEvidenceBinding). */
public abstract class EvidenceFormBinding extends ViewDataBinding {
  @NonNull public final LayoutEvidenceCardBinding layoutEvidenceCard;
  @NonNull public final Button btSubmit;

  protected EvidenceFormBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    // The card is an included layout with its own binding class. Wrapping the view found under
    // layout_evidence_card lets callers reach the card's views through this field.
    this.layoutEvidenceCard = LayoutEvidenceCardBinding.bind(root.findViewById(R.id.layout_evidence_card));
    this.btSubmit = root.findViewById(R.id.bt_submit);
  }

  @NonNull
  public static EvidenceFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvidenceFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.activity_edit_evidence, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static EvidenceFormBinding bind(@NonNull View view) {
    // Returns a new ActivityEditEvidenceBinding for the view on every call.
    return new ActivityEditEvidenceBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
