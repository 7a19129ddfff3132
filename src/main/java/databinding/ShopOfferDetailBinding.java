/*
 * Abstract binding for the dialog_shop_offer_detail layout that caches its shop and offer texts
 * and its scan button. Callers get an instance through inflate or bind, and both paths end in a
 * new DialogShopOfferDetailBinding built with the default DataBindingComponent.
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

/** Binding of layout/dialog_shop_offer_detail: the views its screen reads (implemented by DialogShopOfferDetailBinding). */
public abstract class ShopOfferDetailBinding extends ViewDataBinding {
  @NonNull public final TextView shopName;
  @NonNull public final TextView offerTitle;
  @NonNull public final TextView offerDetail;
  @NonNull public final Button scan;

  protected ShopOfferDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    // Each lookup searches the tree under root; an id that is absent from the layout leaves its
    // field null, even though the field is marked @NonNull.
    this.shopName = root.findViewById(R.id.shop_name);
    this.offerTitle = root.findViewById(R.id.offer_title);
    this.offerDetail = root.findViewById(R.id.offer_detail);
    this.scan = root.findViewById(R.id.scan);
  }

  @NonNull
  public static ShopOfferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopOfferDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.dialog_shop_offer_detail, parent, false);
    if (attachToParent) {
      // This runs only after inflation, so a null parent with attachToParent true fails here.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ShopOfferDetailBinding bind(@NonNull View view) {
    return new DialogShopOfferDetailBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
