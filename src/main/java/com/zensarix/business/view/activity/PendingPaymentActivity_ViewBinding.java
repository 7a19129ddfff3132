/*
 * Connects a PendingPaymentActivity to its unpaid-order layout. The constructor stores the order
 * amount, fee, adjustment and detail views in the activity, together with the payment title and
 * the root container. It routes taps on the trip-detail card, contact-service text, pay-now
 * control and payment-failed text to their handlers. The trip-detail card and contact-service
 * views are also activity fields, so the binding keeps its own references. unbind can then remove
 * every listener after nulling the fields, and can run only once.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class PendingPaymentActivity_ViewBinding implements Unbinder {
  private PendingPaymentActivity target;

  /**
   * Refers to the same view as target.tripDetailCard and survives unbind's clearing of that field,
   * so its listener can still be removed.
   */
  private View tripDetailClickable;

  private View contactServiceClickable;

  private View payNowButton;

  private View paymentFailedView;

  @UiThread
  public PendingPaymentActivity_ViewBinding(PendingPaymentActivity target) {
    // The decor view is the search root, so setContentView must have run or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PendingPaymentActivity_ViewBinding(final PendingPaymentActivity target, View source) {
    this.target = target;

    View view;
    target.txOrderAmount = Utils.findRequiredViewAsType(source, R.id.tx_order_amount, "field 'txOrderAmount'", TextView.class);
    target.txSubtotal = Utils.findRequiredViewAsType(source, R.id.tx_trip_subtotal, "field 'txSubtotal'", TextView.class);
    target.orderRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_recycler_view, "field 'orderRecyclerView'", RecyclerView.class);
    target.bottomDetailView = Utils.findRequiredView(source, R.id.view_detail_bottom, "field 'bottomDetailView'");
    target.convenienceFeeView = Utils.findRequiredView(source, R.id.view_convenience_fee, "field 'convenienceFeeView'");
    target.txConvenienceFee = Utils.findRequiredViewAsType(source, R.id.tx_convenience_fee_amount, "field 'txConvenienceFee'", TextView.class);
    target.txAdjustAmount = Utils.findRequiredViewAsType(source, R.id.tx_adjust_subtotal, "field 'txAdjustAmount'", TextView.class);
    target.viewAdjustAmount = Utils.findRequiredView(source, R.id.view_adjust_amount, "field 'viewAdjustAmount'");
    target.labelAdjustReminder = Utils.findRequiredViewAsType(source, R.id.label_adjust_reminder, "field 'labelAdjustReminder'", TextView.class);
    // One lookup serves both the tripDetailCard field and the click handler, as the error text
    // states.
    view = Utils.findRequiredView(source, R.id.card_trip_detail, "field 'tripDetailCard' and method 'onTripDetailClicked'");
    target.tripDetailCard = view;
    tripDetailClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTripDetailClicked();
      }
    });
    target.txPaymentTitle = Utils.findRequiredViewAsType(source, R.id.tx_payment_title, "field 'txPaymentTitle'", TextView.class);
    // The lookup fails unless root_pending_payment is a LinearLayout.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_pending_payment, "field 'rootView'", LinearLayout.class);
    // Found once. castView then ensures a TextView for the contactService field, and the same view
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_contact_service, "field 'contactService' and method 'onContactServiceClicked'");
    target.contactService = Utils.castView(view, R.id.tv_contact_service, "field 'contactService'", TextView.class);
    contactServiceClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactServiceClicked();
      }
    });
    // tx_pay_now is used only as a click target; the activity stores no reference to it.
    view = Utils.findRequiredView(source, R.id.tx_pay_now, "method 'onPayNowClicked'");
    payNowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayNowClicked();
      }
    });
    // The reused local variable is saved to paymentFailedView before the listener is set, so
    // unbind can reach this view later.
    view = Utils.findRequiredView(source, R.id.tv_payment_failed, "method 'onPaymentFailedClicked'");
    paymentFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentFailedClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PendingPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target after the check turns any second unbind into an IllegalStateException.
    this.target = null;

    // Each field assigned in the constructor is cleared here. Keep this list in step with the
    // lookups above when adding a view.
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
    target.txPaymentTitle = null;
    target.rootView = null;
    target.contactService = null;

    // Listeners are removed through the binding's own fields because the matching activity fields
    // were already set to null above.
    tripDetailClickable.setOnClickListener(null);
    tripDetailClickable = null;
    contactServiceClickable.setOnClickListener(null);
    contactServiceClickable = null;
    payNowButton.setOnClickListener(null);
    payNowButton = null;
    paymentFailedView.setOnClickListener(null);
    paymentFailedView = null;
  }
}
