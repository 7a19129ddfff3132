/*
 * Abstract binding for the activity_shop_offer_redeemed layout that holds its four text views and
 * its close button. inflate creates the view tree, optionally attaches it, and defers to bind,
 * which builds an ActivityShopOfferRedeemedBinding over the root with the default
 * DataBindingComponent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/activity_shop_offer_redeemed: the views its screen reads (implemented by ActivityShopOfferRedeemedBinding). */
public abstract class ShopOfferRedeemBinding extends ViewDataBinding {
  @NonNull public final TextView title;
  @NonNull public final TextView shopName;
  @NonNull public final TextView detail;
  @NonNull public final TextView date;
  @NonNull public final Button closeButton;

  protected ShopOfferRedeemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // With 0 local fields, nothing on this binding is observed for changes.
    super(component, root, 0);
    this.title = root.findViewById(R.id.title);
    this.shopName = root.findViewById(R.id.shop_name);
    this.detail = root.findViewById(R.id.detail);
    this.date = root.findViewById(R.id.date);
    this.closeButton = root.findViewById(R.id.close_button);
  }

  @NonNull
  public static ShopOfferRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopOfferRedeemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the layout's root as the returned view, so bind gets that root
    // rather than the parent.
    View view = inflater.inflate(R.layout.activity_shop_offer_redeemed, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ShopOfferRedeemBinding bind(@NonNull View view) {
    // Returns the concrete ActivityShopOfferRedeemedBinding under the abstract type.
    return new ActivityShopOfferRedeemedBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
