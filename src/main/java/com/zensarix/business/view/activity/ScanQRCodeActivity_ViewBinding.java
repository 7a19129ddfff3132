/*
 * Binds the QR scanning screen: it fills twenty-one view fields on the activity, among them the
 * scanner view, the torch controls, the battery-status banner and the trip-mode radio buttons, and
 * connects seven views to handlers. Three of these are compound buttons whose checked-state
 * changes are forwarded with the new state, and four are debounced click targets. The class is not
 * final and its unbind is marked CallSuper, so a subclass that adds bindings must call
 * super.unbind to clear these.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.ScooterBatteryStatusBanner;

import me.devilsen.czxing.view.ScanView;

public class ScanQRCodeActivity_ViewBinding implements Unbinder {
  private ScanQRCodeActivity target;

  /**
   * Holds the battery checkbox as a plain View; unbind casts it back to CompoundButton to clear
   * its checked-change listener.
   */
  private View viewBatteryStatusCheck;

  private View viewScanSingleScooter;

  private View viewScanMultiScooter;

  private View viewInputQrCode;

  private View viewDismissPeakTime;

  private View viewLight;

  private View viewEnableCameraAccess;

  @UiThread
  public ScanQRCodeActivity_ViewBinding(final ScanQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.txTorchInfo = Utils.findRequiredViewAsType(source, R.id.tx_torch_info, "field 'txTorchInfo'", TextView.class);
    target.ivTorch = Utils.findRequiredViewAsType(source, R.id.img_torch, "field 'ivTorch'", ImageView.class);
    target.mScanView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mScanView'", ScanView.class);
    target.txStartEndTripTip = Utils.findRequiredViewAsType(source, R.id.start_end_trip_tip, "field 'txStartEndTripTip'", TextView.class);
    target.txTitleBatteryStatus = Utils.findRequiredViewAsType(source, R.id.title_battery_status, "field 'txTitleBatteryStatus'", TextView.class);
    // The same view becomes the cbBatteryStatus field and a listener source; castView throws if
    // the widget at this id is not a CheckBox.
    view = Utils.findRequiredView(source, R.id.cb_battery_status, "field 'cbBatteryStatus' and method 'onBatteryStatusChanged'");
    target.cbBatteryStatus = Utils.castView(view, R.id.cb_battery_status, "field 'cbBatteryStatus'", CheckBox.class);
    // Checked-change listeners are not debounced: onBatteryStatusChanged runs on every state
    // change, including changes made by setChecked in code, and receives the new value.
    viewBatteryStatusCheck = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onBatteryStatusChanged(isChecked);
      }
    });
    // Fields bound through findRequiredView without a type, such as viewBatteryStatus,
    // scanTipsView and enableCameraScanView, are plain Views, so no type check is done for them.
    target.viewBatteryStatus = Utils.findRequiredView(source, R.id.view_battery_status, "field 'viewBatteryStatus'");
    target.scooterBatteryStatusView = Utils.findRequiredViewAsType(source, R.id.view_scooter_battery_status, "field 'scooterBatteryStatusView'", ScooterBatteryStatusBanner.class);
    target.scanTipsView = Utils.findRequiredView(source, R.id.view_scan_tips, "field 'scanTipsView'");
    target.enableCameraScanView = Utils.findRequiredView(source, R.id.view_enable_camera_scan, "field 'enableCameraScanView'");
    target.tvEnableCameraScanTips = Utils.findRequiredViewAsType(source, R.id.tv_enable_camera_scan_tips, "field 'tvEnableCameraScanTips'", TextView.class);
    // Both radio buttons forward to onScanScooterTypeChanged along with the button itself, so the
    // activity must compare buttonView against rbScanSingleScooter or rbScanMultiScooter to know
    // which one changed. The handler is also called when a button becomes unchecked, with
    // isChecked false.
    view = Utils.findRequiredView(source, R.id.crb_scan_single_scooter, "field 'rbScanSingleScooter' and method 'onScanScooterTypeChanged'");
    target.rbScanSingleScooter = Utils.castView(view, R.id.crb_scan_single_scooter, "field 'rbScanSingleScooter'", RadioButton.class);
    viewScanSingleScooter = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onScanScooterTypeChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.crb_scan_multi_scooter, "field 'rbScanMultiScooter' and method 'onScanScooterTypeChanged'");
    target.rbScanMultiScooter = Utils.castView(view, R.id.crb_scan_multi_scooter, "field 'rbScanMultiScooter'", RadioButton.class);
    viewScanMultiScooter = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onScanScooterTypeChanged(buttonView, isChecked);
      }
    });
    target.txScanScooterTitle = Utils.findRequiredViewAsType(source, R.id.tv_scan_multi_scooter_title, "field 'txScanScooterTitle'", TextView.class);
    target.tripModeRadioGroupView = Utils.findRequiredView(source, R.id.rg_scan_trip_type, "field 'tripModeRadioGroupView'");
    target.ivScooterWithCircle = Utils.findRequiredView(source, R.id.iv_scooter_with_circle, "field 'ivScooterWithCircle'");
    target.ivEbikeWithCircle = Utils.findRequiredView(source, R.id.iv_ebike_with_circle, "field 'ivEbikeWithCircle'");
    target.viewPlaceHolder = Utils.findRequiredView(source, R.id.view_placeholder, "field 'viewPlaceHolder'");
    target.tvEnterImei = Utils.findRequiredViewAsType(source, R.id.tv_enter_imei, "field 'tvEnterImei'", TextView.class);
    // The input-QR-code row is at once a LinearLayout field and a click target; a tap runs
    // onInputQRCodePressed, and the debouncing listener ignores repeat taps in quick succession.
    view = Utils.findRequiredView(source, R.id.view_input_qr_code, "field 'inputQrCodeRootView' and method 'onInputQRCodePressed'");
    target.inputQrCodeRootView = Utils.castView(view, R.id.view_input_qr_code, "field 'inputQrCodeRootView'", LinearLayout.class);
    viewInputQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInputQRCodePressed();
      }
    });
    // The peak-time banner is bound as a field, while its dismiss button is bound only for its
    // click, so the activity has no field for that button.
    target.peakTimeRateScannerBanner = Utils.findRequiredViewAsType(source, R.id.peak_time_rate_scan_banner, "field 'peakTimeRateScannerBanner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dismiss_text_button, "method 'peakTimeBannerDismissClicked'");
    viewDismissPeakTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.peakTimeBannerDismissClicked();
      }
    });
    // view_light and tx_enable_camera_access are click-only bindings, kept in private fields
    // solely so that unbind can detach them.
    view = Utils.findRequiredView(source, R.id.view_light, "method 'onFlashButtonPressed'");
    viewLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlashButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_enable_camera_access, "method 'onEnableCameraAccessClicked'");
    viewEnableCameraAccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnableCameraAccessClicked();
      }
    });
  }

  /**
   * A second call throws because target is already null. After a successful call the activity
   * holds no references to these views, and none of the seven views holds a listener back to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScanQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txTorchInfo = null;
    target.ivTorch = null;
    target.mScanView = null;
    target.txStartEndTripTip = null;
    target.txTitleBatteryStatus = null;
    target.cbBatteryStatus = null;
    target.viewBatteryStatus = null;
    target.scooterBatteryStatusView = null;
    target.scanTipsView = null;
    target.enableCameraScanView = null;
    target.tvEnableCameraScanTips = null;
    target.rbScanSingleScooter = null;
    target.rbScanMultiScooter = null;
    target.txScanScooterTitle = null;
    target.tripModeRadioGroupView = null;
    target.ivScooterWithCircle = null;
    target.ivEbikeWithCircle = null;
    target.viewPlaceHolder = null;
    target.tvEnterImei = null;
    target.inputQrCodeRootView = null;
    target.peakTimeRateScannerBanner = null;

    ((CompoundButton) viewBatteryStatusCheck).setOnCheckedChangeListener(null);
    // The listener is cleared through the CompoundButton cast before the field is nulled; dropping
    // the reference first would leave the listener, and the activity it captured, attached.
    viewBatteryStatusCheck = null;
    ((CompoundButton) viewScanSingleScooter).setOnCheckedChangeListener(null);
    viewScanSingleScooter = null;
    ((CompoundButton) viewScanMultiScooter).setOnCheckedChangeListener(null);
    viewScanMultiScooter = null;
    // Click listeners are cleared on the View directly, because setOnClickListener is defined
    // there, unlike the checked-change listener.
    viewInputQrCode.setOnClickListener(null);
    viewInputQrCode = null;
    viewDismissPeakTime.setOnClickListener(null);
    viewDismissPeakTime = null;
    viewLight.setOnClickListener(null);
    viewLight = null;
    viewEnableCameraAccess.setOnClickListener(null);
    viewEnableCameraAccess = null;
  }
}
