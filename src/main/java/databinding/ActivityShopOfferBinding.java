/*
 * Binds the shop offer screen's views: the constructor looks up the collapsing toolbar, shop
 * image, store contact texts and coupon list once by id. Both inflate overloads and bind end in
 * that constructor with the default component. The layout carries no bound variables, so the hooks
 * at the end do nothing and report no pending work, and screens use the public view fields
 * directly.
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
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.hhyu.neuron.R;

/** Binding of layout/activity_shop_offer: the views its screen reads. */
public class ActivityShopOfferBinding extends ViewDataBinding {
  @NonNull public final CollapsingToolbarLayout collapsingToolbar;
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final ImageView shopImage;
  @NonNull public final TextView storeAddress;
  @NonNull public final TextView showOnMap;
  @NonNull public final TextView storePhone;
  @NonNull public final TextView storeWebsite;
  @NonNull public final RecyclerView couponList;

  public ActivityShopOfferBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero observable local fields, which is why onFieldChange never has anything to report.
    super(component, root, 0);
    this.collapsingToolbar = root.findViewById(R.id.collapsing_toolbar);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.shopImage = root.findViewById(R.id.shop_image);
    this.storeAddress = root.findViewById(R.id.store_address);
    this.showOnMap = root.findViewById(R.id.show_on_map);
    this.storePhone = root.findViewById(R.id.store_phone);
    this.storeWebsite = root.findViewById(R.id.store_website);
    this.couponList = root.findViewById(R.id.coupon_list);
    // Tagging the root after the lookups lets DataBindingUtil.getBinding(root) return this
    // binding.
    setRootTag(root);
  }

  @NonNull
  public static ActivityShopOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for that
    // parent while still returning the inflated root, which bind needs; the view is added by hand
    // only when asked.
    View view = inflater.inflate(R.layout.activity_shop_offer, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityShopOfferBinding bind(@NonNull View view) {
    return new ActivityShopOfferBinding(DataBindingUtil.getDefaultComponent(), view);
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
