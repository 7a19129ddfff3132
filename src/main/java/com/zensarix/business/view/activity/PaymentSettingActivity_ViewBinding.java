/*
 * Connects a PaymentSettingActivity to its wallet layout. The constructor fills four activity
 * fields: the amount text, the top-up button, the deposit-paid row and the card list. It routes
 * the top-up, add-card and deposit-refund taps to their handlers. unbind clears those fields
 * first, then detaches the three listeners through its own saved references, and throws if called
 * again.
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

public final class PaymentSettingActivity_ViewBinding implements Unbinder {
  private PaymentSettingActivity target;

  /**
   * Refers to the same view as target.btnTopUp. It is kept separately so unbind can still reach
   * the button after clearing the activity's field.
   */
  private View topUpButtonClickable;

  private View walletCardAddView;

  private View depositRefundView;

  @UiThread
  public PaymentSettingActivity_ViewBinding(PaymentSettingActivity target) {
    // Requires the content view to be set already, because the lookups start at the decor view and
    // throw on a missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentSettingActivity_ViewBinding(final PaymentSettingActivity target, View source) {
    this.target = target;

    View view;
    target.txWalletAmount = Utils.findRequiredViewAsType(source, R.id.wallet_amount, "field 'txWalletAmount'", TextView.class);
    // btn_top_up is found once and used twice, both as a field and as a click target. That is why
    // the error text names both.
    view = Utils.findRequiredView(source, R.id.btn_top_up, "field 'btnTopUp' and method 'onTopUpClicked'");
    // castView checks the found view is a TextView and throws if not, so btnTopUp is never a wrong
    // type.
    target.btnTopUp = Utils.castView(view, R.id.btn_top_up, "field 'btnTopUp'", TextView.class);
    topUpButtonClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopUpClicked();
      }
    });
    // The deposit-paid row is only stored, with no click handler. Taps on the deposit area go
    // through btn_deposit_refund below.
    target.llWalletDepositPaid = Utils.findRequiredViewAsType(source, R.id.wallet_deposit_paid, "field 'llWalletDepositPaid'", LinearLayout.class);
    target.walletRecyclerView = Utils.findRequiredViewAsType(source, R.id.wallet_card_list, "field 'walletRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.wallet_card_add, "method 'onAddCardClicked'");
    walletCardAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deposit_refund, "method 'onDepositPaidClicked'");
    depositRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDepositPaidClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentSettingActivity target = this.target;
    // Nulling target after this check makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txWalletAmount = null;
    target.btnTopUp = null;
    target.llWalletDepositPaid = null;
    target.walletRecyclerView = null;

    // Goes through topUpButtonClickable because target.btnTopUp was cleared above.
    topUpButtonClickable.setOnClickListener(null);
    topUpButtonClickable = null;
    walletCardAddView.setOnClickListener(null);
    walletCardAddView = null;
    depositRefundView.setOnClickListener(null);
    depositRefundView = null;
  }
}
