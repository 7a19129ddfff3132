/*
 * Binds a pass discount entry's icon and two text views and loads the icon image with Glide;
 * setIconUrl records the url in mIconUrl and starts the load at once through loadIcon instead of
 * waiting for executeBindings, which does nothing here.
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
import com.bumptech.glide.Glide;
import com.hhyu.neuron.R;

/** Binding of layout/item_pass_discount: the views its code reads. */
public class ItemPassDiscountBinding extends ViewDataBinding {
  @NonNull public final ImageView icon;
  @NonNull public final TextView title;
  @NonNull public final TextView status;

  public ItemPassDiscountBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    // Each view is found under root by id; an id absent from the layout leaves the field null.
    this.icon = root.findViewById(R.id.icon);
    this.title = root.findViewById(R.id.title);
    this.status = root.findViewById(R.id.status);
    setRootTag(root);
  }

  @NonNull
  public static ItemPassDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPassDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it must be non-null if attachToParent is true.
    View view = inflater.inflate(R.layout.item_pass_discount, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemPassDiscountBinding bind(@NonNull View view) {
    return new ItemPassDiscountBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  /** Loads the entry's icon from its url into icon. */
  public void loadIcon(@Nullable String url) {
    // Glide.with(view) ties the request to the lifecycle that hosts the view, and loading into the
    // same ImageView again replaces any earlier request for it.
    Glide.with(icon).load(url).into(icon);
  }

  /**
   * Holds the last url passed to setIconUrl; calling loadIcon alone does not update it.
   */
  @Nullable protected String mIconUrl;

  /** The icon variable of the older special discount rows: loads it like loadIcon. */
  public void setIconUrl(@Nullable String iconUrl) {
    mIconUrl = iconUrl;
    // Loads right away instead of marking the binding dirty, so hasPendingBindings stays false.
    loadIcon(iconUrl);
  }

  @Nullable
  public String getIconUrl() {
    return mIconUrl;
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
