/*
 * Binds the card list fragment's RecyclerView, payment title and no-payment-method view into the
 * target, and routes the add-card tap to onAddCardClicked. The no-payment-method view is bound as
 * a plain View, so no cast can fail for it. unbind nulls the three fields and the listener, and
 * throws if run a second time.
 */
package com.zensarix.business.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class CreditCardListFragment_ViewBinding implements Unbinder {
  private CreditCardListFragment target;

  private View addCardView;

  @UiThread
  public CreditCardListFragment_ViewBinding(final CreditCardListFragment target, View source) {
    this.target = target;

    target.creditCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.wallet_card_list, "field 'creditCardRecyclerView'", RecyclerView.class);
    target.txPaymentTitle = Utils.findRequiredViewAsType(source, R.id.tx_payment_title, "field 'txPaymentTitle'", TextView.class);
    target.llNoPaymentMethod = Utils.findRequiredView(source, R.id.ll_no_payment_method, "field 'llNoPaymentMethod'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_card, "method 'onAddCardClicked'");
    addCardView = view;
    // The listener captures the final target parameter, so it keeps calling the fragment until
    // unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCardClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CreditCardListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creditCardRecyclerView = null;
    target.txPaymentTitle = null;
    target.llNoPaymentMethod = null;

    addCardView.setOnClickListener(null);
    addCardView = null;
  }
}
