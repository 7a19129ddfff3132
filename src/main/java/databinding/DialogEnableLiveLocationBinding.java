/*
 * Gives typed access to the next and cancel texts of the enable live location dialog layout. Both
 * inflate overloads inflate the layout and hand its root to bind, which builds the binding. The
 * constructor finds each view once by id and tags the root, so the binding can be recovered from
 * that view. The layout has no variables, so its binding overrides do nothing or return false.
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

/** Binding of layout/dialog_enable_live_location: the views its code reads. */
public class DialogEnableLiveLocationBinding extends ViewDataBinding {
  @NonNull public final TextView nextButton;
  @NonNull public final TextView cancelButton;

  public DialogEnableLiveLocationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.nextButton = root.findViewById(R.id.next_button);
    this.cancelButton = root.findViewById(R.id.cancel_button);
    setRootTag(root);
  }

  @NonNull
  public static DialogEnableLiveLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnableLiveLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the parent is used only for layout params, and
    // attaching is done explicitly below; if attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View view = inflater.inflate(R.layout.dialog_enable_live_location, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogEnableLiveLocationBinding bind(@NonNull View view) {
    return new DialogEnableLiveLocationBinding(DataBindingUtil.getDefaultComponent(), view);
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
