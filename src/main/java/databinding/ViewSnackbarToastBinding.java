/*
 * Holds typed references to a start icon, a message text and a right-hand icon inside an inflated
 * root view. inflate loads the layout resource, optionally adds it to a parent and routes through
 * bind, which runs the constructor with the default component; no variables exist, so the binding
 * hooks do nothing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/view_snackbar_toast: the views its code reads. */
public class ViewSnackbarToastBinding extends ViewDataBinding {
  @NonNull public final ImageView startIcon;
  @NonNull public final TextView tvMsg;
  @NonNull public final ImageView ivRight;

  /**
   * All three ids must be present in the layout, since each field comes straight from findViewById
   * on the root.
   */
  public ViewSnackbarToastBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.startIcon = root.findViewById(R.id.start_icon);
    this.tvMsg = root.findViewById(R.id.tv_msg);
    this.ivRight = root.findViewById(R.id.iv_right);
    setRootTag(root);
  }

  @NonNull
  public static ViewSnackbarToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only for layout params, with attach false; when attachToParent is true it
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static ViewSnackbarToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.view_snackbar_toast, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ViewSnackbarToastBinding bind(@NonNull View view) {
    return new ViewSnackbarToastBinding(DataBindingUtil.getDefaultComponent(), view);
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
