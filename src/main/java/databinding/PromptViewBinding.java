/*
 * Inflates or wraps the prompt view layout and exposes its single prompt text view. Each inflate
 * overload and bind end in the public constructor with the default binding component. The
 * constructor looks up the view by id and tags the root. The layout has no variables, so the
 * binding overrides are no-ops.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/layout_prompt_view: the views its code reads. */
public class PromptViewBinding extends ViewDataBinding {
  @NonNull public final TextView prompt;

  public PromptViewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    // This is null if the layout has no prompt id, despite the NonNull annotation.
    this.prompt = root.findViewById(R.id.prompt);
    setRootTag(root);
  }

  @NonNull
  public static PromptViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not the parent, is returned and bound.
    View view = inflater.inflate(R.layout.layout_prompt_view, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static PromptViewBinding bind(@NonNull View view) {
    return new PromptViewBinding(DataBindingUtil.getDefaultComponent(), view);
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
