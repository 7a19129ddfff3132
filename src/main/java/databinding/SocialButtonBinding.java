/*
 * Concrete binding for view_social_button that holds its icon image and name text, each looked up
 * once by id. inflate builds the view tree, optionally attaches it, and calls bind, which
 * constructs this class with the default DataBindingComponent. No variables are declared, so the
 * overrides below do nothing.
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

/** Binding of layout/view_social_button: the views its screen reads. */
public class SocialButtonBinding extends ViewDataBinding {
  @NonNull public final ImageView icon;
  @NonNull public final TextView name;

  public SocialButtonBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    // findViewById searches root and its descendants; an id that is absent gives null.
    this.icon = root.findViewById(R.id.icon);
    this.name = root.findViewById(R.id.name);
    // The root tag links the view back to this binding for DataBindingUtil.getBinding.
    setRootTag(root);
  }

  @NonNull
  public static SocialButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and leaving the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.view_social_button, parent, false);
    if (attachToParent) {
      // Only valid when parent is non-null.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static SocialButtonBinding bind(@NonNull View view) {
    return new SocialButtonBinding(DataBindingUtil.getDefaultComponent(), view);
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
    // Returns false for any id, so a caller setting a variable can see that it was not accepted.
    return false;
  }
}
