/*
 * Exposes the hint, input container, text input, counter and error views of the text field layout,
 * each found once by id in the constructor. inflate inflates the layout without attaching, adds it
 * to parent only on request and passes it to bind, which can also wrap a view inflated elsewhere.
 * No variables or observed fields exist, so every binding hook is a no-op.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/layout_neuron_text_field: the views its code reads. */
public class NeuronTextFieldBinding extends ViewDataBinding {
  @NonNull public final TextView hint;
  @NonNull public final LinearLayout container;
  @NonNull public final EditText input;
  @NonNull public final TextView counter;
  @NonNull public final TextView error;

  public NeuronTextFieldBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.hint = root.findViewById(R.id.hint);
    this.container = root.findViewById(R.id.container);
    this.input = root.findViewById(R.id.input);
    this.counter = root.findViewById(R.id.counter);
    this.error = root.findViewById(R.id.error);
    // Tags root with this binding so the library can look it up from the view.
    setRootTag(root);
  }

  @NonNull
  public static NeuronTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeuronTextFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so parent only supplies layout params; the optional addView below then
    // attaches the view, which needs parent to be non-null.
    View view = inflater.inflate(R.layout.layout_neuron_text_field, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static NeuronTextFieldBinding bind(@NonNull View view) {
    return new NeuronTextFieldBinding(DataBindingUtil.getDefaultComponent(), view);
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
