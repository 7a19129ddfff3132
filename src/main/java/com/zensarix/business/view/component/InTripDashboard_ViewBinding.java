/*
 * Binds the target's dashboard views and connects five tappable views to its handlers: end trip,
 * active rides, pass active, unlock helmet and close. The lookups run in order and each is
 * required, so the first absent id stops the constructor with an error. Four of the clickable
 * views are also stored in target fields, while the close icon lives only in closeView. unbind
 * nulls fourteen target fields, then clears the five listeners, and throws if it is called again.
 */
package com.zensarix.business.view.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class InTripDashboard_ViewBinding implements Unbinder {
  private InTripDashboard target;

  /**
   * These are private copies of the five click sources, kept apart from the target's fields so
   * unbind can still reach them after those fields are nulled.
   */
  private View endTripView;

  private View activeRidesView;

  private View passActiveView;

  private View unlockHelmetView;

  private View closeView;

  @UiThread
  public InTripDashboard_ViewBinding(final InTripDashboard target, View source) {
    this.target = target;

    View view;
    // The end-trip view is stored as a plain View with no cast, so a view of any type at this id
    // is accepted.
    view = Utils.findRequiredView(source, R.id.home_button_end_trip, "field 'endTripBtn' and method 'onEndTripPressed'");
    target.endTripBtn = view;
    endTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndTripPressed();
      }
    });
    target.tvTotalFare = Utils.findRequiredViewAsType(source, R.id.tv_total_fare, "field 'tvTotalFare'", TextView.class);
    target.tvTripDuration = Utils.findRequiredViewAsType(source, R.id.tv_trip_duration, "field 'tvTripDuration'", TextView.class);
    target.tvRemaingBatteryDis = Utils.findRequiredViewAsType(source, R.id.tv_remaing_elec_distance, "field 'tvRemaingBatteryDis'", TextView.class);
    target.tvScooterImei = Utils.findRequiredViewAsType(source, R.id.tv_scooter_imei, "field 'tvScooterImei'", TextView.class);
    target.tvActiveRidesCount = Utils.findRequiredViewAsType(source, R.id.tv_active_rides_count, "field 'tvActiveRidesCount'", TextView.class);
    target.tvActiveRidesLabel = Utils.findRequiredViewAsType(source, R.id.tv_active_rides_label, "field 'tvActiveRidesLabel'", TextView.class);
    // The target's field and this binding's private field share the name activeRidesView. The
    // first assignment below writes the target's field, and the second writes this object's field.
    view = Utils.findRequiredView(source, R.id.view_active_rides, "field 'activeRidesView' and method 'onActiveRideTypeIconClicked'");
    target.activeRidesView = view;
    activeRidesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActiveRideTypeIconClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass_active, "field 'txPassActive' and method 'onPassActiveClicked'");
    target.txPassActive = Utils.castView(view, R.id.tv_pass_active, "field 'txPassActive'", TextView.class);
    passActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassActiveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_unlock_helmet, "field 'txUnlockHelmet' and method 'onUnlockHelmetClicked'");
    target.txUnlockHelmet = Utils.castView(view, R.id.tx_unlock_helmet, "field 'txUnlockHelmet'", TextView.class);
    unlockHelmetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnlockHelmetClicked();
      }
    });
    target.tvParkingIncentive = Utils.findRequiredViewAsType(source, R.id.tv_parking_incentive, "field 'tvParkingIncentive'", TextView.class);
    // The divider and the coupon container are plain View lookups with no type check, unlike the
    // TextView and ImageView lookups around them.
    target.viewDivider = Utils.findRequiredView(source, R.id.ride_detail_middle_divider, "field 'viewDivider'");
    target.ivActiveRideIcon = Utils.findRequiredViewAsType(source, R.id.iv_active_ride_type, "field 'ivActiveRideIcon'", ImageView.class);
    target.rootCouponView = Utils.findRequiredView(source, R.id.ll_coupon, "field 'rootCouponView'");
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseButtonClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Taking a local copy lets this.target be nulled first, so any later call throws, while the
    // target's fields are still cleared through the copy.
    InTripDashboard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.endTripBtn = null;
    target.tvTotalFare = null;
    target.tvTripDuration = null;
    target.tvRemaingBatteryDis = null;
    target.tvScooterImei = null;
    target.tvActiveRidesCount = null;
    target.tvActiveRidesLabel = null;
    target.activeRidesView = null;
    target.txPassActive = null;
    target.txUnlockHelmet = null;
    target.tvParkingIncentive = null;
    target.viewDivider = null;
    target.ivActiveRideIcon = null;
    target.rootCouponView = null;

    // Listeners are removed through the private references, because the target's copies of these
    // views were nulled just above.
    endTripView.setOnClickListener(null);
    endTripView = null;
    activeRidesView.setOnClickListener(null);
    activeRidesView = null;
    passActiveView.setOnClickListener(null);
    passActiveView = null;
    unlockHelmetView.setOnClickListener(null);
    unlockHelmetView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
