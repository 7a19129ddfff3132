/*
 * Abstract binding for the item_store_list layout that caches five of its views by id. Its static
 * factories inflate the layout and hand the root to bind, which builds the concrete
 * ItemStoreListBinding with the default DataBindingComponent.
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

/** Binding of layout/item_store_list: the views its screen reads (implemented by ItemStoreListBinding). */
public abstract class ShopItemBinding extends ViewDataBinding {
  @NonNull public final ImageView image;
  @NonNull public final TextView name;
  @NonNull public final TextView address;
  @NonNull public final TextView distance;
  @NonNull public final TextView offerTitle;

  protected ShopItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.image = root.findViewById(R.id.image);
    this.name = root.findViewById(R.id.name);
    this.address = root.findViewById(R.id.address);
    this.distance = root.findViewById(R.id.distance);
    this.offerTitle = root.findViewById(R.id.offer_title);
  }

  @NonNull
  public static ShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the parent, if any, only supplies layout params; adding the view is
    // done by hand below.
    View view = inflater.inflate(R.layout.item_store_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null and attachToParent is true.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ShopItemBinding bind(@NonNull View view) {
    // The declared type is the abstract class, but the object returned is always an
    // ItemStoreListBinding.
    return new ItemStoreListBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
