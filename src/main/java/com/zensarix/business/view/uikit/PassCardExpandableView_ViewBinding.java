/*
 * Binds twelve views of an expandable pass card to the card view's fields and nulls them on
 * unbind. Lookups run in order inside source, and the first missing id stops the constructor with
 * an exception, leaving the fields assigned before it already set on the target. Unbind clears
 * exactly the same twelve fields.
 */
package com.zensarix.business.view.uikit;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class PassCardExpandableView_ViewBinding implements Unbinder {
  private PassCardExpandableView target;

  @UiThread
  public PassCardExpandableView_ViewBinding(PassCardExpandableView target) {
    this(target, target);
  }

  @UiThread
  public PassCardExpandableView_ViewBinding(PassCardExpandableView target, View source) {
    this.target = target;

    // findRequiredView returns a plain View, so no class check is done for rootCardLayout,
    // passCardCellView and rootActive.
    target.rootCardLayout = Utils.findRequiredView(source, R.id.card_layout, "field 'rootCardLayout'");
    target.passCardContainerView = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'passCardContainerView'", LinearLayout.class);
    target.passCardCellView = Utils.findRequiredView(source, R.id.item_pass_cell, "field 'passCardCellView'");
    target.txPassFutureSubscribe = Utils.findRequiredViewAsType(source, R.id.tx_pass_future_subscription, "field 'txPassFutureSubscribe'", TextView.class);
    target.rootActive = Utils.findRequiredView(source, R.id.root_active, "field 'rootActive'");
    target.txRenewOrExpires = Utils.findRequiredViewAsType(source, R.id.tv_renew_expires, "field 'txRenewOrExpires'", TextView.class);
    target.txPassPrice = Utils.findRequiredViewAsType(source, R.id.tx_pass_cell_price, "field 'txPassPrice'", TextView.class);
    target.txPassOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tx_pass_cell_original_price, "field 'txPassOriginalPrice'", TextView.class);
    target.txPassName = Utils.findRequiredViewAsType(source, R.id.tx_pass_name, "field 'txPassName'", TextView.class);
    target.txPassDesc = Utils.findRequiredViewAsType(source, R.id.tx_pass_desc, "field 'txPassDesc'", TextView.class);
    target.txDeactivateForRenew = Utils.findRequiredViewAsType(source, R.id.tx_deactivate_for_autorenew, "field 'txDeactivateForRenew'", TextView.class);
    // The stub is found before any inflation, so the field points at the ViewStub object itself
    // and not at the layout it may later be replaced by.
    target.cardStub = Utils.findRequiredViewAsType(source, R.id.card_stub, "field 'cardStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    PassCardExpandableView target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootCardLayout = null;
    target.passCardContainerView = null;
    target.passCardCellView = null;
    target.txPassFutureSubscribe = null;
    target.rootActive = null;
    target.txRenewOrExpires = null;
    target.txPassPrice = null;
    target.txPassOriginalPrice = null;
    target.txPassName = null;
    target.txPassDesc = null;
    target.txDeactivateForRenew = null;
    target.cardStub = null;
  }
}
