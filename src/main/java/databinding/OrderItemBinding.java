/*
 * Binds the item_order layout. Ten views, from the shop name and cover image to the cancel and
 * redeem views, are looked up by id once in the constructor and kept in public final fields for
 * whoever fills a row. inflate creates the view without attaching it, adds it to the parent when
 * asked, and then calls bind, which runs the public constructor. The layout has no variables or
 * observed fields, so the library hooks below do nothing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/item_order: the views its screen reads. */
public class OrderItemBinding extends ViewDataBinding {
  @NonNull public final TextView shopName;
  @NonNull public final ImageView productCover;
  @NonNull public final TextView title;
  @NonNull public final TextView discountedPrice;
  @NonNull public final TextView regularPrice;
  @NonNull public final TextView expiredAt;
  @NonNull public final TextView countDown;
  /**
   * Typed LinearLayout rather than TextView, so callers can treat it as a container or hide it as
   * one unit.
   */
  @NonNull public final LinearLayout redeemContainer;
  @NonNull public final TextView cancel;
  @NonNull public final TextView redeem;

  /**
   * Each findViewById searches the whole subtree under root and returns the first match, so each
   * id must be unique in the layout for these fields to point at the intended views. The generic
   * result is cast on assignment, so a view of another type under an id throws ClassCastException
   * here.
   */
  public OrderItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.shopName = root.findViewById(R.id.shop_name);
    this.productCover = root.findViewById(R.id.product_cover);
    this.title = root.findViewById(R.id.title);
    this.discountedPrice = root.findViewById(R.id.discounted_price);
    this.regularPrice = root.findViewById(R.id.regular_price);
    this.expiredAt = root.findViewById(R.id.expired_at);
    this.countDown = root.findViewById(R.id.count_down);
    this.redeemContainer = root.findViewById(R.id.redeem_container);
    this.cancel = root.findViewById(R.id.cancel);
    this.redeem = root.findViewById(R.id.redeem);
    // Stores this binding as the root's tag so the library can return it for the same view.
    setRootTag(root);
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows the parent's layout params;
    // attachToParent true with a null parent makes addView throw.
    View view = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static OrderItemBinding bind(@NonNull View view) {
    return new OrderItemBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  protected void executeBindings() {
  }

  /**
   * False means executePendingBindings has no work for this binding.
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
