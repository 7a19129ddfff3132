/*
 * Wraps the explore-city layout and exposes only its toolbar. Callers either inflate through one
 * of the two overloads or bind an existing view. Both paths end in the constructor, which looks
 * the toolbar up by id and tags the root; there are no variables to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.hhyu.neuron.R;

/** Binding of layout/activity_explore_city: the views its screen reads. */
public class ActivityExploreCityBinding extends ViewDataBinding {
  @NonNull public final MaterialToolbar toolbar;

  public ActivityExploreCityBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.toolbar = root.findViewById(R.id.toolbar);
    setRootTag(root);
  }

  @NonNull
  public static ActivityExploreCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExploreCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is this layout's root and not the
    // parent. When attachToParent is true, the view is then added to the parent, which must not be
    // null.
    View view = inflater.inflate(R.layout.activity_explore_city, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityExploreCityBinding bind(@NonNull View view) {
    // Uses the library's default component, and the view must contain a view with the toolbar id
    // or the field ends up null.
    return new ActivityExploreCityBinding(DataBindingUtil.getDefaultComponent(), view);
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
