/*
 * Gives typed access to the message text and the two action texts of the app upgrade dialog
 * layout. Either inflate overload builds the view tree and hands its root to bind, which
 * constructs the binding. The constructor looks up each view once by id and tags the root, so the
 * binding can be found from that view later. The layout declares no variables or observed fields,
 * so the data binding overrides either do nothing or return false.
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

/** Binding of layout/dialog_app_upgrade: the views its code reads. */
public class DialogAppUpgradeBinding extends ViewDataBinding {
  @NonNull public final TextView txtMessage;
  @NonNull public final TextView now;
  @NonNull public final TextView later;

  public DialogAppUpgradeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 tells ViewDataBinding that no observable fields are tracked, which matches
    // onFieldChange returning false.
    super(component, root, 0);
    this.txtMessage = root.findViewById(R.id.txt_message);
    this.now = root.findViewById(R.id.now);
    this.later = root.findViewById(R.id.later);
    setRootTag(root);
  }

  @NonNull
  public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params and attaching
    // happens separately below; if attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View view = inflater.inflate(R.layout.dialog_app_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogAppUpgradeBinding bind(@NonNull View view) {
    return new DialogAppUpgradeBinding(DataBindingUtil.getDefaultComponent(), view);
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
