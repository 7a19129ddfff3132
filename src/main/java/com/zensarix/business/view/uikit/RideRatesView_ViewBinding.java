/*
 * Binds the ride rate view's fare, convenience fee, fee description and active label text views
 * plus a header panel to its fields, and nulls them on unbind.
 */
package com.zensarix.business.view.uikit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class RideRatesView_ViewBinding implements Unbinder {
  private RideRatesView target;

  @UiThread
  public RideRatesView_ViewBinding(RideRatesView target) {
    // Passes the view as its own search root for the ids below.
    this(target, target);
  }

  @UiThread
  public RideRatesView_ViewBinding(RideRatesView target, View source) {
    this.target = target;

    target.txPerRideFare = Utils.findRequiredViewAsType(source, R.id.tv_per_ride_fare, "field 'txPerRideFare'", TextView.class);
    target.txConvenienceFee = Utils.findRequiredViewAsType(source, R.id.tv_convenience_fee, "field 'txConvenienceFee'", TextView.class);
    target.txConvenienceFeeDescri = Utils.findRequiredViewAsType(source, R.id.tv_convenience_fee_description, "field 'txConvenienceFeeDescri'", TextView.class);
    // The header panel is looked up without a class check, so any view type under that id is
    // accepted.
    target.viewRidePanel = Utils.findRequiredView(source, R.id.view_ride_header_panel, "field 'viewRidePanel'");
    target.txActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'txActive'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken so the fields can be cleared after target is nulled; a second call
    // throws.
    RideRatesView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txPerRideFare = null;
    target.txConvenienceFee = null;
    target.txConvenienceFeeDescri = null;
    target.viewRidePanel = null;
    target.txActive = null;
  }
}
