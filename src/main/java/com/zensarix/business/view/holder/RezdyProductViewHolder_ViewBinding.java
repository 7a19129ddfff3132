/*
 * Binds a product row that shows an image banner, its indicator, and name, description and price
 * text. The constructor stores these five views on the holder and forwards debounced clicks on
 * roo_view to onItemClick. unbind nulls the five fields, detaches that listener and drops the
 * reference to roo_view.
 */
package com.zensarix.business.view.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.CustomDrawableIndicator;
import com.youth.banner.Banner;

public final class RezdyProductViewHolder_ViewBinding implements Unbinder {
  private RezdyProductViewHolder target;

  private View itemView;

  @UiThread
  public RezdyProductViewHolder_ViewBinding(final RezdyProductViewHolder target, View source) {
    this.target = target;

    // Typed lookups check the view's class, so banner_view must be a Banner and banner_indicator
    // must be a CustomDrawableIndicator or a subclass of it, or binding throws.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", Banner.class);
    target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'bannerIndicator'", CustomDrawableIndicator.class);
    target.txRezdyProductName = Utils.findRequiredViewAsType(source, R.id.rezdy_product_name, "field 'txRezdyProductName'", TextView.class);
    target.txRezdyProductDescription = Utils.findRequiredViewAsType(source, R.id.rezdy_product_description, "field 'txRezdyProductDescription'", TextView.class);
    target.txRezdyProductPrice = Utils.findRequiredViewAsType(source, R.id.rezdy_product_Price, "field 'txRezdyProductPrice'", TextView.class);
    View view;
    // roo_view is the only view this binding makes clickable. The listener captures target, which
    // is why unbind removes it.
    itemView=view=Utils.findRequiredView(source,R.id.roo_view,"method 'onItemClick'");
      view.setOnClickListener(
              new DebouncingOnClickListener(){@Override public void doClick(View v){
                  target.onItemClick();}
          });
  }

  @Override
  public void unbind() {
    // A second unbind throws. The local copy lets the five holder fields be cleared after
    // this.target is dropped.
    RezdyProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
      target.bannerIndicator = null;
      target.txRezdyProductName = null;
      target.txRezdyProductDescription = null;
      target.txRezdyProductPrice = null;

    itemView.setOnClickListener(null);
    itemView = null;
  }
}
