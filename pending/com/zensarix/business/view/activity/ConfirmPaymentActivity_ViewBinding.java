/*
 * Connects a ConfirmPaymentActivity to the views of its inflated layout. The constructor looks up
 * the total-amount text, the confirm button and the subtitle by id and stores them in the
 * activity's fields, and it routes button clicks to onPaymentSubmit. unbind reverses this once,
 * nulling those fields and removing the click listener.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class ConfirmPaymentActivity_ViewBinding implements Unbinder {
  private ConfirmPaymentActivity target;

  /**
   * The same view as btnPaymentConfirm, kept here so unbind can still reach it after the
   * activity's fields are cleared.
   */
  private View confirmButton;

  @UiThread
  public ConfirmPaymentActivity_ViewBinding(ConfirmPaymentActivity target, View source) {
    this.target = target;

    View view;
    target.txTotalAmount = Utils.findRequiredViewAsType(source, R.id.pass_total_amount, "field 'txTotalAmount'", TextView.class);
    // One lookup serves both the field and the click handler, so the error message names both uses
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.payment_btn_ok, "field 'btnPaymentConfirm' and method 'onPaymentSubmit'");
    target.btnPaymentConfirm = Utils.castView(view, R.id.payment_btn_ok, "field 'btnPaymentConfirm'", TextView.class);
    confirmButton = view;
    // The listener captures the constructor's target parameter, not the field, so nulling the
    // field alone would not stop clicks; unbind removes the listener as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentSubmit();
      }
    });
    target.txConfirmSubTitle = Utils.findRequiredViewAsType(source, R.id.tx_confirm_sub_title, "field 'txConfirmSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmPaymentActivity target = this.target;
    // A second unbind throws here instead of running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txTotalAmount = null;
    target.btnPaymentConfirm = null;
    target.txConfirmSubTitle = null;

    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
