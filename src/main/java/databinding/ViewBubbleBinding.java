/*
 * Data binding for a text bubble: a LinearLayout container and its text. The constructor resolves
 * the references once and tags the root with the binding. The layout has no variables, so each
 * binding hook is empty or returns false.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/layout_view_bubble: the views its code reads. */
public class ViewBubbleBinding extends ViewDataBinding {
  @NonNull public final LinearLayout bubbleContainer;
  @NonNull public final TextView tvText;

  public ViewBubbleBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.bubbleContainer = root.findViewById(R.id.bubble_container);
    this.tvText = root.findViewById(R.id.tv_text);
    setRootTag(root);
  }

  @NonNull
  public static ViewBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the bubble root itself; the parent serves only
    // for layout params until the optional addView.
    View view = inflater.inflate(R.layout.layout_view_bubble, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ViewBubbleBinding bind(@NonNull View view) {
    // Each call makes a new binding and re-tags the root, so getBinding returns the most recent
    // one.
    return new ViewBubbleBinding(DataBindingUtil.getDefaultComponent(), view);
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
