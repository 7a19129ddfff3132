/*
 * Binds the five text views of a pass card (title, amount, free hours, expiry and action) to the
 * card view's fields and nulls them again on unbind.
 */
package com.zensarix.business.view.uikit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class PassCardView_ViewBinding implements Unbinder {
  private PassCardView target;

  @UiThread
  public PassCardView_ViewBinding(PassCardView target) {
    this(target, target);
  }

  @UiThread
  public PassCardView_ViewBinding(PassCardView target, View source) {
    this.target = target;

    // Throws at bind time if the id is absent or is not a TextView.
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.tx_card_pass_title, "field 'txTitle'", TextView.class);
    target.txAmount = Utils.findRequiredViewAsType(source, R.id.tx_card_pass_amount, "field 'txAmount'", TextView.class);
    target.txFreeHours = Utils.findRequiredViewAsType(source, R.id.tx_card_pass_max_free, "field 'txFreeHours'", TextView.class);
    target.txExpireTime = Utils.findRequiredViewAsType(source, R.id.tx_card_pass_expire, "field 'txExpireTime'", TextView.class);
    target.txPassAction = Utils.findRequiredViewAsType(source, R.id.tx_card_pass_action, "field 'txPassAction'", TextView.class);
  }

  @Override
  public void unbind() {
    PassCardView target = this.target;
    // Clearing target first is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txTitle = null;
    target.txAmount = null;
    target.txFreeHours = null;
    target.txExpireTime = null;
    target.txPassAction = null;
  }
}
