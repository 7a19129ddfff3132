/*
 * Binds a trip selection row. The root_item_trip view, the start time text and the right-hand text
 * are stored on the holder, and unbind clears all three; no click listener is set here.
 */
package com.zensarix.business.view.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class TripSelectViewHolder_ViewBinding implements Unbinder {
  private TripSelectViewHolder target;

  @UiThread
  public TripSelectViewHolder_ViewBinding(TripSelectViewHolder target, View source) {
    this.target = target;

    // The history row uses this same root_item_trip id. Here too the view is accepted as any View
    // class.
    target.rootItemTripView = Utils.findRequiredView(source, R.id.root_item_trip, "field 'rootItemTripView'");
    target.txTripStartTime = Utils.findRequiredViewAsType(source, R.id.tv_trip_item_start_time, "field 'txTripStartTime'", TextView.class);
    target.txTripRight = Utils.findRequiredViewAsType(source, R.id.tv_trip_item_right, "field 'txTripRight'", TextView.class);
  }

  @Override
  public void unbind() {
    // The guard makes a repeat unbind throw, and the local copy lets the fields be nulled after
    // target is released.
    TripSelectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootItemTripView = null;
      target.txTripStartTime = null;
      target.txTripRight = null;
  }
}
