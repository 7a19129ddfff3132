/*
 * Binds ParkletStationScanActivity to its layout and stores twelve views on the activity. Four of
 * them also get debounced click handlers: the torch, change parking method, submit the typed id
 * and cancel. The QR code text field gets a watcher that calls onInputQrCodeChange on every edit.
 * Each view that carries a listener is also kept in a field here, together with the watcher, so
 * unbind can detach them after clearing the activity's fields. The cancel button is the only
 * listener-bearing view with no activity field.
 */
package com.zensarix.business.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputEditText;
import com.hhyu.neuron.R;

import me.devilsen.czxing.view.ScanView;

public final class ParkletStationScanActivity_ViewBinding implements Unbinder {
  private ParkletStationScanActivity target;

  /**
   * Same object as target.rlTorch, held separately because unbind nulls the activity field before
   * it clears the click listener.
   */
  private View rlTorchView;

  private View tvChangeParkingView;

  private View inputQrCodeView;

  private TextWatcher inputQrCodeWatcher;

  private View submitInputView;

  private View cancelView;

  @UiThread
  public ParkletStationScanActivity_ViewBinding(final ParkletStationScanActivity target,
      View source) {
    this.target = target;

    View view;
    // Each plain lookup like this one throws if the id is absent under source or the view is not
    // of the given class, so binding stops at the first failing lookup.
    target.txParkletStationName = Utils.findRequiredViewAsType(source, R.id.tv_parklet_station_name, "field 'txParkletStationName'", TextView.class);
    target.txParkletStationAddress = Utils.findRequiredViewAsType(source, R.id.tv_parklet_station_address, "field 'txParkletStationAddress'", TextView.class);
    target.ivStationPreview = Utils.findRequiredViewAsType(source, R.id.iv_station_preview, "field 'ivStationPreview'", SimpleDraweeView.class);
    target.mScanView = Utils.findRequiredViewAsType(source, R.id.view_qrcode_reader, "field 'mScanView'", ScanView.class);
    target.ivTorch = Utils.findRequiredViewAsType(source, R.id.img_torch, "field 'ivTorch'", ImageView.class);
    // rlTorch is stored as a bare View, so no cast is needed before the click listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.rl_img_torch, "field 'rlTorch' and method 'onFlashButtonPressed'");
    target.rlTorch = view;
    rlTorchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlashButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_parking, "field 'tvChangeParkingMethod' and method 'onChangeParkingMethod'");
    target.tvChangeParkingMethod = Utils.castView(view, R.id.tv_change_parking, "field 'tvChangeParkingMethod'", TextView.class);
    tvChangeParkingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeParkingMethod();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_scootsafe_title, "field 'tvTitle'", TextView.class);
    // The watcher passes no text along: onInputQrCodeChange is called with no arguments on each
    // change, including changes made through setText.
    view = Utils.findRequiredView(source, R.id.et_input_qr_code, "field 'etInputQrCode' and method 'onInputQrCodeChange'");
    target.etInputQrCode = Utils.castView(view, R.id.et_input_qr_code, "field 'etInputQrCode'", TextInputEditText.class);
    inputQrCodeView = view;
    inputQrCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputQrCodeChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(inputQrCodeWatcher);
    view = Utils.findRequiredView(source, R.id.btn_submit_input, "field 'btnSubmitInput' and method 'onSubmitInputClicked'");
    target.btnSubmitInput = Utils.castView(view, R.id.btn_submit_input, "field 'btnSubmitInput'", AppCompatButton.class);
    submitInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitInputClicked();
      }
    });
    target.ivParkingLot = Utils.findRequiredViewAsType(source, R.id.iv_parking_lot, "field 'ivParkingLot'", ImageView.class);
    target.rlEnterStationId = Utils.findRequiredView(source, R.id.rl_enter_id, "field 'rlEnterStationId'");
    // The cancel button is bound only for its click, so no activity field is set here and unbind
    // has no field to clear for it.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ParkletStationScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind throw at the check above instead of touching
    // views that were already cleared.
    this.target = null;

    target.txParkletStationName = null;
    target.txParkletStationAddress = null;
    target.ivStationPreview = null;
    target.mScanView = null;
    target.ivTorch = null;
    target.rlTorch = null;
    target.tvChangeParkingMethod = null;
    target.tvTitle = null;
    target.etInputQrCode = null;
    target.btnSubmitInput = null;
    target.ivParkingLot = null;
    target.rlEnterStationId = null;

    rlTorchView.setOnClickListener(null);
    rlTorchView = null;
    tvChangeParkingView.setOnClickListener(null);
    tvChangeParkingView = null;
    ((TextView) inputQrCodeView).removeTextChangedListener(inputQrCodeWatcher);
    inputQrCodeWatcher = null;
    inputQrCodeView = null;
    submitInputView.setOnClickListener(null);
    submitInputView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
