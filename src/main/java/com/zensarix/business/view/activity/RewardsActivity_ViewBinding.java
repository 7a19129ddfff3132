/*
 * Binds the rewards screen: two recycler views, an empty-coupon label and a discount title become
 * fields on the activity, and four views get debounced click handlers that forward to it. The
 * refer-code view is both a field and a click source. All lookups happen in the constructor, and
 * unbind undoes them by nulling the five fields and removing the four listeners.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class RewardsActivity_ViewBinding implements Unbinder {
  private RewardsActivity target;

  /**
   * Each of these four private fields keeps a clickable view only so that unbind can remove its
   * listener later.
   */
  private View viewReferCode;

  private View viewCouponInformation;

  private View viewEnterCouponCode;

  private View viewLearnMore;

  @UiThread
  public RewardsActivity_ViewBinding(final RewardsActivity target, View source) {
    this.target = target;

    View view;
    target.txEmptyCouponView = Utils.findRequiredViewAsType(source, R.id.tv_empty_coupon, "field 'txEmptyCouponView'", TextView.class);
    target.couponsListView = Utils.findRequiredViewAsType(source, R.id.rv_coupons_list, "field 'couponsListView'", RecyclerView.class);
    target.txDiscountTitle = Utils.findRequiredViewAsType(source, R.id.tv_discount_title, "field 'txDiscountTitle'", TextView.class);
    // The view is assigned to btnShareMagicLink without a cast, so any widget type at this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.view_button_refer_code, "field 'btnShareMagicLink' and method 'onReferCodeCopy'");
    target.btnShareMagicLink = view;
    viewReferCode = view;
    // Debouncing ignores a quick second tap, so onReferCodeCopy runs once per burst of taps rather
    // than once per touch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReferCodeCopy();
      }
    });
    target.discountListView = Utils.findRequiredViewAsType(source, R.id.rv_discounts_list, "field 'discountListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tx_enter_coupon_code, "method 'onEnterCouponCodeClicked'");
    viewEnterCouponCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnterCouponCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_coupon_information, "method 'onCouponInformationClicked'");
    viewCouponInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCouponInformationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLearnMore, "method 'onLearnMoreClick'");
    viewLearnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLearnMoreClick();
      }
    });
  }

  @Override
  public void unbind() {
    RewardsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txEmptyCouponView = null;
    target.couponsListView = null;
    target.txDiscountTitle = null;
    target.btnShareMagicLink = null;
    target.discountListView = null;

    // Removing each listener drops the anonymous class that captured the activity, so these views
    // no longer keep it reachable.
    viewReferCode.setOnClickListener(null);
    viewReferCode = null;
    viewEnterCouponCode.setOnClickListener(null);
    viewEnterCouponCode = null;
    viewCouponInformation.setOnClickListener(null);
    viewCouponInformation = null;
    viewLearnMore.setOnClickListener(null);
    viewLearnMore = null;
  }
}
