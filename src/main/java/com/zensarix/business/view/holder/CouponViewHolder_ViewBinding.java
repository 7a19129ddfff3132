/*
 * Binds a coupon row. Four text views for the coupon's name, expiry date, value and status are
 * looked up in the row view, and clicks on root_coupon_item are forwarded to onCouponItemClick.
 * unbind nulls the four fields and removes the listener, and it throws if the binding was already
 * cleared.
 */
package com.zensarix.business.view.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class CouponViewHolder_ViewBinding implements Unbinder {
  private CouponViewHolder target;

  private View itemView;

  @UiThread
  public CouponViewHolder_ViewBinding(final CouponViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is absent or the view is not a TextView. A layout change
    // therefore fails here at bind time instead of showing up as a null later.
    target.txCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'txCouponName'", TextView.class);
    target.txExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_expire_date, "field 'txExpiryDate'", TextView.class);
    target.txCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'txCouponValue'", TextView.class);
    target.txCouponStatus = Utils.findRequiredViewAsType(source, R.id.tv_coupon_status, "field 'txCouponStatus'", TextView.class);
    View view;
    // Repeated taps inside the debounce window are dropped, so onCouponItemClick runs once per
    // burst of taps.
    itemView=view=Utils.findRequiredView(source,R.id.root_coupon_item,"method 'onCouponItemClick'");
      view.setOnClickListener(
              new DebouncingOnClickListener(){@Override public void doClick(View v){
                  target.onCouponItemClick();}
          });
  }

  @Override
  public void unbind() {
    CouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txCouponName = null;
      target.txExpiryDate = null;
      target.txCouponValue = null;
      target.txCouponStatus = null;

    itemView.setOnClickListener(null);
    itemView = null;
  }
}
