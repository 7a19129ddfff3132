/*
 * Fills seven target fields from the given source and nulls them on unbind: identifier, fare,
 * duration, start and end time, start date, distance and vehicle image. No click handling is
 * attached, so the binding holds no view references beyond the target itself.
 */
package com.zensarix.business.view.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class TripDetailPaymentSummary_ViewBinding implements Unbinder {
  private TripDetailPaymentSummary target;

  @UiThread
  public TripDetailPaymentSummary_ViewBinding(TripDetailPaymentSummary target, View source) {
    this.target = target;

    target.txScooterIMEI = Utils.findRequiredViewAsType(source, R.id.tv_scooter_imei, "field 'txScooterIMEI'", TextView.class);
    target.txFare = Utils.findRequiredViewAsType(source, R.id.tv_fare, "field 'txFare'", TextView.class);
    target.txDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'txDuration'", TextView.class);
    target.txTripStartEndTime = Utils.findRequiredViewAsType(source, R.id.tv_trip_start_end_time, "field 'txTripStartEndTime'", TextView.class);
    target.txTripStartDate = Utils.findRequiredViewAsType(source, R.id.tv_trip_start_date, "field 'txTripStartDate'", TextView.class);
    target.txDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'txDistance'", TextView.class);
    // The vehicle view is the only one checked against ImageView, and the other six must be
    // TextViews.
    target.ivVehicle = Utils.findRequiredViewAsType(source, R.id.iv_vehicle, "field 'ivVehicle'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The guard makes unbind single-use: the first call nulls the target and clears the fields,
    // and a second call throws.
    TripDetailPaymentSummary target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txScooterIMEI = null;
    target.txFare = null;
    target.txDuration = null;
    target.txTripStartEndTime = null;
    target.txTripStartDate = null;
    target.txDistance = null;
    target.ivVehicle = null;
  }
}
