/*
 * Holds the single text view of the pass-list footer and creates the binding by inflating
 * item_pass_footer or wrapping a given view; none of its hooks bind data, so the binding never
 * reports pending work.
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
import com.hhyu.neuron.R;

/** Binding of layout/item_pass_footer: the special-discount link under the pass list. */
public class ItemPassFooterBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView text;

  public ItemPassFooterBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    // findViewById searches root and its children; if no view has that id, the field stays null.
    this.text = root.findViewById(R.id.text);
    setRootTag(root);
  }

  @NonNull
  public static ItemPassFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout params from the XML are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPassFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sizes the root for that parent; it is added only
    // when attachToParent is true, which needs a non-null parent.
    View view = inflater.inflate(R.layout.item_pass_footer, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemPassFooterBinding bind(@NonNull View view) {
    return new ItemPassFooterBinding(DataBindingUtil.getDefaultComponent(), view);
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
