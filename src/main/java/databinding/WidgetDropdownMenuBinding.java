/*
 * Wraps an inflated dropdown-menu widget: a title, a required mark, the text of the current
 * selection, a shadow view and the list of options. The inflate methods inflate the layout and
 * hand the view to bind, which runs the constructor. bind also accepts a view inflated elsewhere.
 * The constructor finds all five views by id once and tags the root. The layout has no variables,
 * so the data-binding overrides stay empty.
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
import androidx.recyclerview.widget.RecyclerView;
import com.hhyu.neuron.R;

/** Binding of layout/layout_widget_dropdown_menu: the views its code reads. */
public class WidgetDropdownMenuBinding extends ViewDataBinding {
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvRequired;
  @NonNull public final TextView selectedText;
  /**
   * Typed as a plain View, so callers get only View methods on the shadow.
   */
  @NonNull public final View dropDownShadow;
  @NonNull public final RecyclerView dropDownList;

  public WidgetDropdownMenuBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.tvTitle = root.findViewById(R.id.tv_title);
    this.tvRequired = root.findViewById(R.id.tv_required);
    this.selectedText = root.findViewById(R.id.selected_text);
    this.dropDownShadow = root.findViewById(R.id.drop_down_shadow);
    this.dropDownList = root.findViewById(R.id.drop_down_list);
    setRootTag(root);
  }

  @NonNull
  public static WidgetDropdownMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDropdownMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added afterwards only when asked. A true
    // flag therefore needs a non-null parent, which receives the view through addView.
    View view = inflater.inflate(R.layout.layout_widget_dropdown_menu, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static WidgetDropdownMenuBinding bind(@NonNull View view) {
    return new WidgetDropdownMenuBinding(DataBindingUtil.getDefaultComponent(), view);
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
