/*
 * Fills the banner's view fields from an inflated layout and clears them again. The constructor
 * looks up each view by id under the given source view and stores it on the target. unbind nulls
 * the same seven fields. The binding can be cleared only once.
 */
package com.zensarix.business.view.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class ScooterStationBanner_ViewBinding implements Unbinder {
  /**
   * Holds the banner until unbind. It becomes null after the first unbind, and that null is how a
   * second call is detected.
   */
  private ScooterStationBanner target;

  @UiThread
  public ScooterStationBanner_ViewBinding(ScooterStationBanner target, View source) {
    this.target = target;

    // Each required lookup fails here if the id is missing from the source, or if the view is not
    // of the requested class. The quoted field name only labels that failure message.
    target.txWalkingView = Utils.findRequiredViewAsType(source, R.id.tx_walking_time, "field 'txWalkingView'", TextView.class);
    target.txBannerBottomView = Utils.findRequiredViewAsType(source, R.id.tv_bottom_view, "field 'txBannerBottomView'", TextView.class);
    target.txBannerTopView = Utils.findRequiredViewAsType(source, R.id.tv_top_view, "field 'txBannerTopView'", TextView.class);
    // The left icon is stored as a plain View with no type check, unlike the other fields.
    target.mBannerLeftPhotoView = Utils.findRequiredView(source, R.id.left_icon_view, "field 'mBannerLeftPhotoView'");
    target.mBatteryView = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'mBatteryView'", ImageView.class);
    target.btnReserve = Utils.findRequiredViewAsType(source, R.id.btn_reserve, "field 'btnReserve'", TextView.class);
    target.ivScooterBeep = Utils.findRequiredViewAsType(source, R.id.iv_scooter_beep, "field 'ivScooterBeep'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScooterStationBanner target = this.target;
    // A repeated unbind throws instead of silently nulling fields that may since have been
    // rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the banner even
    // while it is finishing.
    this.target = null;

    target.txWalkingView = null;
    target.txBannerBottomView = null;
    target.txBannerTopView = null;
    target.mBannerLeftPhotoView = null;
    target.mBatteryView = null;
    target.btnReserve = null;
    target.ivScooterBeep = null;
  }
}
