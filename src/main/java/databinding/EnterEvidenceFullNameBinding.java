/*
 * Abstract binding for the full-name entry screen used with evidence, holding its text editor and
 * start button. inflate inflates activity_enter_evidence_full_name with LayoutInflater, attaches
 * it only on request, and passes it to bind. bind always produces an
 * ActivityEnterEvidenceFullNameBinding, which supplies the hooks this class leaves abstract.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/activity_enter_evidence_full_name: the views its screen reads (implemented by ActivityEnterEvidenceFullNameBinding). */
public abstract class EnterEvidenceFullNameBinding extends ViewDataBinding {
  @NonNull public final EditText editor;
  @NonNull public final Button start;

  protected EnterEvidenceFullNameBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.editor = root.findViewById(R.id.editor);
    this.start = root.findViewById(R.id.start);
  }

  @NonNull
  public static EnterEvidenceFullNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterEvidenceFullNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching is explicit and requires a non-null
    // parent.
    View view = inflater.inflate(R.layout.activity_enter_evidence_full_name, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static EnterEvidenceFullNameBinding bind(@NonNull View view) {
    // A new ActivityEnterEvidenceFullNameBinding is built on each call, even for a view that
    // already has a binding.
    return new ActivityEnterEvidenceFullNameBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
