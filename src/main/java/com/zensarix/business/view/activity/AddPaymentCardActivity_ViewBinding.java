/*
 * Binds AddPaymentCardActivity's card entry form. The card input widget, the first-card-primary
 * label, the set-primary row and its checkbox go into the activity's fields, and the OK button
 * calls onPaymentAddClicked. The button is not stored in the activity; only this binding holds it,
 * so unbind can clear its listener after nulling the four fields.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.NeuronCardInputView;

public final class AddPaymentCardActivity_ViewBinding implements Unbinder {
  private AddPaymentCardActivity target;

  private View payOkButton;

  @UiThread
  public AddPaymentCardActivity_ViewBinding(AddPaymentCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks the found view against NeuronCardInputView, so a layout with
    // another widget type under this id fails at bind time.
    target.cardInputWidget = Utils.findRequiredViewAsType(source, R.id.payment_card_widget, "field 'cardInputWidget'", NeuronCardInputView.class);
    target.txFirstCardPrimary = Utils.findRequiredViewAsType(source, R.id.tv_first_card_primary, "field 'txFirstCardPrimary'", TextView.class);
    target.rootSetPrimaryCard = Utils.findRequiredViewAsType(source, R.id.root_set_primary_card, "field 'rootSetPrimaryCard'", LinearLayout.class);
    target.viewSetPrimaryCard = Utils.findRequiredViewAsType(source, R.id.cb_set_primary_card, "field 'viewSetPrimaryCard'", CheckBox.class);
    // This message text appears only in the error raised for a missing view; the call below
    // decides which method runs.
    view = Utils.findRequiredView(source, R.id.payment_btn_ok, "method 'onPaymentAddClicked$app_proRelease'");
    payOkButton = view;
    // Debounced so that a fast double tap does not run the add handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentAddClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddPaymentCardActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardInputWidget = null;
    target.txFirstCardPrimary = null;
    target.rootSetPrimaryCard = null;
    target.viewSetPrimaryCard = null;

    payOkButton.setOnClickListener(null);
    payOkButton = null;
  }
}
