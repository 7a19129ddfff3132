/*
 * Binds MyCouponFragment's coupon RecyclerView and empty-state view into its fields. Clicks on the
 * add-promo view go to onAddPromoCodeClicked through a debounced listener. unbind clears the
 * fields and the listener, and throws if called twice.
 */
package com.zensarix.business.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class MyCouponFragment_ViewBinding implements Unbinder {
  private MyCouponFragment target;

  private View viewAddPromo;

  @UiThread
  public MyCouponFragment_ViewBinding(final MyCouponFragment target, View source) {
    this.target = target;

    target.couponsList = Utils.findRequiredViewAsType(source, R.id.list_my_coupons, "field 'couponsList'", RecyclerView.class);
    // Plain findRequiredView with no cast, so any View type is accepted at my_coupon_empty.
    target.emptyCouponView = Utils.findRequiredView(source, R.id.my_coupon_empty, "field 'emptyCouponView'");
    View view;
    view = Utils.findRequiredView(source, R.id.view_add_promo, "method 'onAddPromoCodeClicked'");
    viewAddPromo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPromoCodeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable for clearing after this.target is set to null.
    MyCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponsList = null;
    target.emptyCouponView = null;

    // Detaching the listener releases the anonymous class's reference to the fragment.
    viewAddPromo.setOnClickListener(null);
    viewAddPromo = null;
  }
}
