/*
 * Binds six text views of one entry into the target, and sends taps on the unlock-helmet, end-ride
 * and beep views to the matching handlers. Only the unlock-helmet view is both a target field and
 * a click source. The end-ride and beep views are held only here, for later listener removal.
 * unbind must follow the constructor exactly once: it nulls the six target fields and clears the
 * three listeners.
 */
package com.zensarix.business.view.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class ActiveRideItem_ViewBinding implements Unbinder {
  private ActiveRideItem target;

  private View unlockHelmetView;

  private View endTripView;

  private View beepView;

  @UiThread
  public ActiveRideItem_ViewBinding(final ActiveRideItem target, View source) {
    this.target = target;

    View view;
    // The field tvQrCode is filled from the view with id tv_scooter_imei. The field and id names
    // differ, and the id decides which view is used.
    target.tvQrCode = Utils.findRequiredViewAsType(source, R.id.tv_scooter_imei, "field 'tvQrCode'", TextView.class);
    target.tvRemainingRange = Utils.findRequiredViewAsType(source, R.id.tv_remaing_distance, "field 'tvRemainingRange'", TextView.class);
    target.tvRefreshDuration = Utils.findRequiredViewAsType(source, R.id.tv_trip_duration, "field 'tvRefreshDuration'", TextView.class);
    target.tvFare = Utils.findRequiredViewAsType(source, R.id.tv_trip_fare, "field 'tvFare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_unlock_helmet, "field 'tvUnlockHelmet' and method 'onUnlockHelmet'");
    target.tvUnlockHelmet = Utils.castView(view, R.id.btn_unlock_helmet, "field 'tvUnlockHelmet'", TextView.class);
    unlockHelmetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnlockHelmet();
      }
    });
    target.tvVehicleType = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_type, "field 'tvVehicleType'", TextView.class);
    // No target field receives this view, so endTripView is the only reference that lets unbind
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_scooter_endride, "method 'onEndTripClicked'");
    endTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndTripClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scooter_beep, "method 'onScooterBeepClicked'");
    beepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScooterBeepClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Held locally because this.target is cleared before the target's fields are nulled.
    ActiveRideItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQrCode = null;
    target.tvRemainingRange = null;
    target.tvRefreshDuration = null;
    target.tvFare = null;
    target.tvUnlockHelmet = null;
    target.tvVehicleType = null;

    unlockHelmetView.setOnClickListener(null);
    unlockHelmetView = null;
    endTripView.setOnClickListener(null);
    endTripView = null;
    beepView.setOnClickListener(null);
    beepView = null;
  }
}
