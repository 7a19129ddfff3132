/*
 * Holds the filter image, divider and locate image of the map's right control layout, each looked
 * up once when the binding is built. inflate produces the view detached from parent, adds it only
 * when asked, and passes it to bind; bind can also wrap a view inflated elsewhere. No variables
 * are declared, so every binding hook does nothing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/layout_map_right_control: the views its code reads. */
public class MapRightControlBinding extends ViewDataBinding {
  @NonNull public final ImageView filter;
  @NonNull public final View divider;
  @NonNull public final ImageView locate;

  public MapRightControlBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.filter = root.findViewById(R.id.filter);
    this.divider = root.findViewById(R.id.divider);
    this.locate = root.findViewById(R.id.locate);
    setRootTag(root);
  }

  @NonNull
  public static MapRightControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapRightControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root view get layout params suited to parent,
    // while the add below decides attachment; a true attachToParent with a null parent fails at
    // addView.
    View view = inflater.inflate(R.layout.layout_map_right_control, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static MapRightControlBinding bind(@NonNull View view) {
    return new MapRightControlBinding(DataBindingUtil.getDefaultComponent(), view);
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
