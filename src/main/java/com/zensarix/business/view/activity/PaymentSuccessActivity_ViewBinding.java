/*
 * Connects a PaymentSuccessActivity to its receipt layout. The constructor stores about a dozen
 * views in the activity: amount and subtotal texts, the order list, fee and adjustment rows,
 * refund views and pass-promotion views. It routes taps on the trip-detail card, the
 * contact-service text and the buy-pass button to their handlers. Two of these clickable views are
 * also activity fields, so the binding keeps its own copies. unbind can then detach every listener
 * after clearing the activity's fields. unbind throws if called a second time.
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

public final class PaymentSuccessActivity_ViewBinding implements Unbinder {
  private PaymentSuccessActivity target;

  /**
   * tripDetailClickable and contactServiceClickable duplicate the activity's tripDetailCard and
   * txContactService so their listeners can be removed once those fields are nulled.
   */
  private View tripDetailClickable;

  private View contactServiceClickable;

  private View buyPassButton;

  @UiThread
  public PaymentSuccessActivity_ViewBinding(PaymentSuccessActivity target) {
    // Only valid after the content view is set; each required lookup from the decor view throws on
    // a missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentSuccessActivity_ViewBinding(final PaymentSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.txOrderAmount = Utils.findRequiredViewAsType(source, R.id.tx_order_amount, "field 'txOrderAmount'", TextView.class);
    target.txSubtotal = Utils.findRequiredViewAsType(source, R.id.tx_trip_subtotal, "field 'txSubtotal'", TextView.class);
    target.orderRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_recycler_view, "field 'orderRecyclerView'", RecyclerView.class);
    // bottomDetailView, convenienceFeeView, viewAdjustAmount and the other plain-View fields get
    // no type check. Text fields are checked as TextView.
    target.bottomDetailView = Utils.findRequiredView(source, R.id.view_detail_bottom, "field 'bottomDetailView'");
    target.convenienceFeeView = Utils.findRequiredView(source, R.id.view_convenience_fee, "field 'convenienceFeeView'");
    target.txConvenienceFee = Utils.findRequiredViewAsType(source, R.id.tx_convenience_fee_amount, "field 'txConvenienceFee'", TextView.class);
    target.txAdjustAmount = Utils.findRequiredViewAsType(source, R.id.tx_adjust_subtotal, "field 'txAdjustAmount'", TextView.class);
    target.viewAdjustAmount = Utils.findRequiredView(source, R.id.view_adjust_amount, "field 'viewAdjustAmount'");
    target.labelAdjustReminder = Utils.findRequiredViewAsType(source, R.id.label_adjust_reminder, "field 'labelAdjustReminder'", TextView.class);
    // card_trip_detail is both a field and a click target. The single lookup is stored in the
    // activity and in the binding.
    view = Utils.findRequiredView(source, R.id.card_trip_detail, "field 'tripDetailCard' and method 'onTripDetailClicked'");
    // Stored as a plain View, so no cast is needed before assigning it to the activity.
    target.tripDetailCard = view;
    tripDetailClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTripDetailClicked();
      }
    });
    target.txPaidStatus = Utils.findRequiredViewAsType(source, R.id.tx_paid_status, "field 'txPaidStatus'", TextView.class);
    target.viewPassPromotion = Utils.findRequiredView(source, R.id.view_pass_promotion, "field 'viewPassPromotion'");
    target.promotionDividerView = Utils.findRequiredView(source, R.id.view_promotion_divider, "field 'promotionDividerView'");
    target.orderDetailView = Utils.findRequiredView(source, R.id.view_order_detail, "field 'orderDetailView'");
    target.refundView = Utils.findRequiredView(source, R.id.view_refund_amount, "field 'refundView'");
    target.txRefundAmount = Utils.findRequiredViewAsType(source, R.id.tx_refund_amount, "field 'txRefundAmount'", TextView.class);
    // The contact-service view is found once. castView then checks it is a TextView before it is
    // given to the activity and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_success_contact_service, "field 'txContactService' and method 'onContactServiceClicked'");
    target.txContactService = Utils.castView(view, R.id.tv_success_contact_service, "field 'txContactService'", TextView.class);
    contactServiceClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactServiceClicked();
      }
    });
    // The buy-pass button is click-only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_buy_pass, "method 'onBuyPassClicked'");
    buyPassButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyPassClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The null check and this reset together make a repeat unbind throw instead of clearing twice.
    this.target = null;

    // Every field set in the constructor is nulled here. A field added there must also be cleared
    // here, or the activity keeps the view after unbinding.
    target.txOrderAmount = null;
    target.txSubtotal = null;
    target.orderRecyclerView = null;
    target.bottomDetailView = null;
    target.convenienceFeeView = null;
    target.txConvenienceFee = null;
    target.txAdjustAmount = null;
    target.viewAdjustAmount = null;
    target.labelAdjustReminder = null;
    target.tripDetailCard = null;
    target.txPaidStatus = null;
    target.viewPassPromotion = null;
    target.promotionDividerView = null;
    target.orderDetailView = null;
    target.refundView = null;
    target.txRefundAmount = null;
    target.txContactService = null;

    // The binding's own references are used because target.tripDetailCard and
    // target.txContactService are already null at this point.
    tripDetailClickable.setOnClickListener(null);
    tripDetailClickable = null;
    contactServiceClickable.setOnClickListener(null);
    contactServiceClickable = null;
    buyPassButton.setOnClickListener(null);
    buyPassButton = null;
  }
}
