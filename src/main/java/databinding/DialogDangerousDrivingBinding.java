/*
 * Gives typed access to the tips text and the learn-more and got-it texts of the dangerous driving
 * dialog layout. Each inflate overload inflates the layout and passes the root to bind, which
 * calls the constructor. The constructor resolves every view once and tags the root, so the
 * binding can be recovered from that view. No variables exist, so the data binding overrides are
 * empty or return false.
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

/** Binding of layout/dialog_dangerous_driving: the views its code reads. */
public class DialogDangerousDrivingBinding extends ViewDataBinding {
  @NonNull public final TextView tips;
  @NonNull public final TextView learnMore;
  @NonNull public final TextView gotIt;

  public DialogDangerousDrivingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.tips = root.findViewById(R.id.tips);
    this.learnMore = root.findViewById(R.id.learn_more);
    this.gotIt = root.findViewById(R.id.got_it);
    setRootTag(root);
  }

  @NonNull
  public static DialogDangerousDrivingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so LayoutInflater cannot turn the root's XML layout attributes
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDangerousDrivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.dialog_dangerous_driving, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogDangerousDrivingBinding bind(@NonNull View view) {
    return new DialogDangerousDrivingBinding(DataBindingUtil.getDefaultComponent(), view);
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
