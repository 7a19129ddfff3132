/*
 * Binds PaymentsSettingActivity's top-up button and coupons balance view so debounced taps call
 * onTopUpClicked and onCouponsBalanceClicked. Neither view is stored on the activity. Both are
 * held in this object only, so unbind can remove their click listeners and drop the references.
 */
package com.zensarix.business.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class PaymentsSettingActivity_ViewBinding implements Unbinder {
  private PaymentsSettingActivity target;

  private View topUpView;

  private View couponsBalanceView;

  @UiThread
  public PaymentsSettingActivity_ViewBinding(final PaymentsSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnTopUpeWallet, "method 'onTopUpClicked'");
    topUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopUpClicked();
      }
    });
    // view is reassigned here; the earlier button stays reachable through topUpView.
    view = Utils.findRequiredView(source, R.id.rootCouponsBalance, "method 'onCouponsBalanceClicked'");
    couponsBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponsBalanceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentsSettingActivity target = this.target;
    // unbind runs once: target is nulled before the listeners are cleared, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    topUpView.setOnClickListener(null);
    topUpView = null;
    couponsBalanceView.setOnClickListener(null);
    couponsBalanceView = null;
  }
}
