/*
 * Binds a saved payment card row. The holder receives the card number text, card type icon, check
 * indicator, primary method label, summary text, and two untyped views: the row root and
 * card_operation_edit. No listeners are set, so unbind only nulls the seven fields.
 */
package com.zensarix.business.view.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

/**
 * The class is non-final and its unbind is marked CallSuper, so a subclass binding that overrides
 * unbind must call this one for these fields to be cleared.
 */
public class PaymentViewHolder_ViewBinding implements Unbinder {
  private PaymentViewHolder target;

  @UiThread
  public PaymentViewHolder_ViewBinding(PaymentViewHolder target, View source) {
    this.target = target;

    target.cardText = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardText'", TextView.class);
    target.cardTypeIcon = Utils.findRequiredViewAsType(source, R.id.card_type_icon, "field 'cardTypeIcon'", ImageView.class);
    target.checkIndicator = Utils.findRequiredViewAsType(source, R.id.card_check_indicator, "field 'checkIndicator'", CheckBox.class);
    target.viewRoot = Utils.findRequiredView(source, R.id.item_payment, "field 'viewRoot'");
    target.txPrimaryMethod = Utils.findRequiredViewAsType(source, R.id.tv_card_primary, "field 'txPrimaryMethod'", TextView.class);
    target.txPaymentSummary = Utils.findRequiredViewAsType(source, R.id.tx_payment_card_summary, "field 'txPaymentSummary'", TextView.class);
    // card_operation_edit is looked up without a class check, so the layout may use any View at
    // that id.
    target.txCardOperationEdit = Utils.findRequiredView(source, R.id.card_operation_edit, "field 'txCardOperationEdit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The guard makes unbind single-use, and the local copy keeps the holder reachable while its
    // fields are cleared.
    PaymentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardText = null;
      target.cardTypeIcon = null;
      target.checkIndicator = null;
      target.viewRoot = null;
      target.txPrimaryMethod = null;
      target.txPaymentSummary = null;
      target.txCardOperationEdit = null;
  }
}
