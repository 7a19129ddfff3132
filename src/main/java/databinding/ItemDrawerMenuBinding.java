/*
 * Binds one drawer menu entry and exposes an icon, a label, a tag text and a count text. inflate
 * creates item_drawer_menu and passes it to bind. The constructor finds the four children once and
 * tags the root. No variables or observed fields exist, so the caller copies entry data into these
 * views.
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

/** Binding of layout/item_drawer_menu: one entry of the home drawer (DrawerMenuItem). */
public class ItemDrawerMenuBinding extends ViewDataBinding {
  @NonNull public final ImageView icon;
  @NonNull public final TextView label;
  /**
   * This public field named tag is a TextView, separate from the root view tag that setRootTag
   * sets.
   */
  @NonNull public final TextView tag;
  @NonNull public final TextView count;

  public ItemDrawerMenuBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.icon = root.findViewById(R.id.icon);
    this.label = root.findViewById(R.id.label);
    this.tag = root.findViewById(R.id.tag);
    this.count = root.findViewById(R.id.count);
    setRootTag(root);
  }

  @NonNull
  public static ItemDrawerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads parent for layout params; attaching happens below and needs a
    // non-null parent.
    View view = inflater.inflate(R.layout.item_drawer_menu, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemDrawerMenuBinding bind(@NonNull View view) {
    return new ItemDrawerMenuBinding(DataBindingUtil.getDefaultComponent(), view);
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
