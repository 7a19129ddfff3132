/*
 * Gives typed access to the message text view of the dialog_loading_dot layout, found by id when
 * the binding is built. Inflation goes through the library's inflateInternal with this layout id
 * and the default component, and bind wraps a view that already exists. The binding hooks do
 * nothing since nothing is bound by expression.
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

/** Binding for layout/dialog_loading_dot.xml: the views its screen reads. */
public class DialogLoadingDotBinding extends ViewDataBinding {
  @NonNull public final TextView message;

  public DialogLoadingDotBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.message = root.findViewById(R.id.message);
  }

  @NonNull
  public static DialogLoadingDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingDotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<DialogLoadingDotBinding>inflateInternal(inflater, R.layout.dialog_loading_dot, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLoadingDotBinding bind(View view) {
    return (DialogLoadingDotBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_loading_dot);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false: with no variables there is never pending work for executePendingBindings to
    // run.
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
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }
}
