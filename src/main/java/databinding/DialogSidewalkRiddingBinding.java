/*
 * Gives typed access to the message text and the acknowledge button of the sidewalk-riding dialog.
 * inflate builds the layout with LayoutInflater and hands the view to bind, and bind always calls
 * this class's constructor. The constructor looks up both views by id and tags the root. Since the
 * layout declares no variables, all binding hooks do nothing.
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

/** Binding of layout/dialog_sidewalk_ridding: the views its code reads. */
public class DialogSidewalkRiddingBinding extends ViewDataBinding {
  @NonNull public final TextView tvMessage;
  @NonNull public final TextView gotIt;

  public DialogSidewalkRiddingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.tvMessage = root.findViewById(R.id.tv_message);
    this.gotIt = root.findViewById(R.id.got_it);
    // With the root tagged, the library can find this binding again from the view.
    setRootTag(root);
  }

  @NonNull
  public static DialogSidewalkRiddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSidewalkRiddingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params but does not attach; the explicit addView below
    // runs only when attachToParent is true and fails if parent is null.
    View view = inflater.inflate(R.layout.dialog_sidewalk_ridding, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogSidewalkRiddingBinding bind(@NonNull View view) {
    return new DialogSidewalkRiddingBinding(DataBindingUtil.getDefaultComponent(), view);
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
