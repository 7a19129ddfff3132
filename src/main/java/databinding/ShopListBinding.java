/*
 * Abstract binding for the activity_shop_list layout that caches its RecyclerView and link text
 * view. The inflate overloads inflate the layout detached, optionally add it to a parent, and then
 * pass the root to bind, which always builds an ActivityShopListBinding with the default
 * DataBindingComponent.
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

/** Binding of layout/activity_shop_list: the views its screen reads (implemented by ActivityShopListBinding). */
public abstract class ShopListBinding extends ViewDataBinding {
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final TextView link;

  protected ShopListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The third argument, 0, means no observable local fields are tracked by this binding.
    super(component, root, 0);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    this.link = root.findViewById(R.id.link);
  }

  @NonNull
  public static ShopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the layout params here; attaching is a separate step, so the
    // returned view stays the layout root.
    View view = inflater.inflate(R.layout.activity_shop_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ShopListBinding bind(@NonNull View view) {
    return new ActivityShopListBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
