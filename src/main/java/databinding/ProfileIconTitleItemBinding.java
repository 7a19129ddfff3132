/*
 * Inflates or wraps the profile icon-and-title item layout, keeping references to its icon image
 * and title text. inflate inflates the layout detached, adds it to the parent when asked and
 * delegates to bind. bind constructs this class with the default binding component. Because the
 * layout has no variables, executeBindings, invalidateAll and the other hooks do no work.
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

/** Binding of layout/layout_profile_icon_title_item: the views its code reads. */
public class ProfileIconTitleItemBinding extends ViewDataBinding {
  @NonNull public final ImageView icon;
  @NonNull public final TextView title;

  public ProfileIconTitleItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.icon = root.findViewById(R.id.icon);
    this.title = root.findViewById(R.id.title);
    // Lets the root view lead back to this binding instance through its tag.
    setRootTag(root);
  }

  @NonNull
  public static ProfileIconTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileIconTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.layout_profile_icon_title_item, parent, false);
    // Needs a non-null parent here; a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ProfileIconTitleItemBinding bind(@NonNull View view) {
    return new ProfileIconTitleItemBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  protected void executeBindings() {
  }

  /**
   * Always false, so a request to execute pending bindings has nothing to run.
   */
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
