/*
 * Binds PaymentPendingActivity to its layout and stores the pending amount TextView on the
 * activity. Debounced taps on the pay now and contact service views call onPayNowClicked and
 * onContactServiceClicked. The two clickable views have no activity fields, so they are held here.
 * unbind nulls txPaymentPendingAmount and removes both click listeners.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class PaymentPendingActivity_ViewBinding implements Unbinder {
  private PaymentPendingActivity target;

  private View payNowView;

  private View contactServiceView;

  @UiThread
  public PaymentPendingActivity_ViewBinding(final PaymentPendingActivity target, View source) {
    this.target = target;

    View view;
    target.txPaymentPendingAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_pending_amount, "field 'txPaymentPendingAmount'", TextView.class);
    // Looked up as a plain View, so any view class with id tx_pay_now can take the click listener.
    view = Utils.findRequiredView(source, R.id.tx_pay_now, "method 'onPayNowClicked'");
    payNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayNowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_service, "method 'onContactServiceClicked'");
    contactServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactServiceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentPendingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line a second unbind call throws at the check above.
    this.target = null;

    target.txPaymentPendingAmount = null;

    payNowView.setOnClickListener(null);
    payNowView = null;
    contactServiceView.setOnClickListener(null);
    contactServiceView = null;
  }
}
