/*
 * Binds a trip history row by filling five holder fields from the row view: amount, time and order
 * status text, the root_item_trip view and the vehicle image. No listeners are attached, so unbind
 * only nulls the fields.
 */
package com.zensarix.business.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class HistoryViewHolder_ViewBinding implements Unbinder {
  private HistoryViewHolder target;

  @UiThread
  public HistoryViewHolder_ViewBinding(HistoryViewHolder target, View source) {
    this.target = target;

    target.txAmount = Utils.findRequiredViewAsType(source, R.id.history_amount, "field 'txAmount'", TextView.class);
    target.txDateTime = Utils.findRequiredViewAsType(source, R.id.history_time, "field 'txDateTime'", TextView.class);
    target.txOrderStatus = Utils.findRequiredViewAsType(source, R.id.tx_order_status, "field 'txOrderStatus'", TextView.class);
    // rootView uses the untyped lookup, so any View class is accepted here. The other four lookups
    // require a TextView or ImageView.
    target.rootView = Utils.findRequiredView(source, R.id.root_item_trip, "field 'rootView'");
    target.ivVehicle = Utils.findRequiredViewAsType(source, R.id.iv_vehicle, "field 'ivVehicle'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying target first lets the fields be nulled after this.target is cleared; a second call
    // throws.
    HistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txAmount = null;
      target.txDateTime = null;
      target.txOrderStatus = null;
      target.rootView = null;
      target.ivVehicle = null;
  }
}
