/*
 * Connects a ScooterBatteryStatusBanner to its layout. Three display views are stored in the
 * banner's fields. Two buttons get click listeners that call the banner's onStartRideClick and
 * onCloseClicked. The buttons are kept in this object's own fields, not the banner's, so unbind
 * can remove their listeners. unbind clears the display fields and the listeners, and it may run
 * only once.
 */
package com.zensarix.business.view.uikit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class ScooterBatteryStatusBanner_ViewBinding implements Unbinder {
  private ScooterBatteryStatusBanner target;

  private View btnStartRide;

  private View btnScooterInfoClose;

  @UiThread
  public ScooterBatteryStatusBanner_ViewBinding(ScooterBatteryStatusBanner target) {
    this(target, target);
  }

  @UiThread
  public ScooterBatteryStatusBanner_ViewBinding(ScooterBatteryStatusBanner target, View source) {
    this.target = target;

    View view;
    target.imageScooterBattery = Utils.findRequiredViewAsType(source, R.id.iv_scan_scooter_battery, "field 'imageScooterBattery'", ImageView.class);
    target.txScooterRemaining = Utils.findRequiredViewAsType(source, R.id.tv_scan_scooter_remaining, "field 'txScooterRemaining'", TextView.class);
    target.txScooterIMEI = Utils.findRequiredViewAsType(source, R.id.tv_scan_scooter_imei, "field 'txScooterIMEI'", TextView.class);
    // The message names the handler method rather than a field, so if the button is missing, the
    // exception shows which click handler has no view.
    view = Utils.findRequiredView(source, R.id.btn_scan_start_ride, "method 'onStartRideClick'");
    btnStartRide = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
    // onStartRideClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartRideClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan_scooter_info_close, "method 'onCloseClicked'");
    btnScooterInfoClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScooterBatteryStatusBanner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageScooterBattery = null;
    target.txScooterRemaining = null;
    target.txScooterIMEI = null;

    // Removing each listener ends the anonymous class's hold on the banner through target, and
    // then the button reference itself is dropped.
    btnStartRide.setOnClickListener(null);
    btnStartRide = null;
    btnScooterInfoClose.setOnClickListener(null);
    btnScooterInfoClose = null;
  }
}
