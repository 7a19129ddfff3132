/*
 * Binds the camera screen of TakeParkingPhotoActivity. Five views are written straight into the
 * activity's fields, and three clickable views get debounced listeners that call the flip, light
 * and take-photo handlers. Lookups run in order under one root, and the first missing or wrongly
 * typed view throws before later ones are bound. unbind nulls the activity fields and detaches the
 * listeners, and only its first call succeeds.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;
import com.hhyu.neuron.R;

public final class TakeParkingPhotoActivity_ViewBinding implements Unbinder {
  /**
   * The only reference to the activity kept after construction; null once unbound.
   */
  private TakeParkingPhotoActivity target;

  private View viewFlip;

  private View viewLightStatus;

  private View btnTakePhoto;

  /**
   * Uses the decor view as the search root, which needs the activity's content view already in
   * place.
   */
  @UiThread
  public TakeParkingPhotoActivity_ViewBinding(TakeParkingPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeParkingPhotoActivity_ViewBinding(final TakeParkingPhotoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts, so a view with this id that is not a CameraView
    // raises IllegalStateException here rather than a ClassCastException later.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", CameraView.class);
    target.ivScooter = Utils.findRequiredViewAsType(source, R.id.iv_scooter_sketch, "field 'ivScooter'", ImageView.class);
    target.txLightStatus = Utils.findRequiredViewAsType(source, R.id.tx_light_status, "field 'txLightStatus'", TextView.class);
    target.ivLightStatus = Utils.findRequiredViewAsType(source, R.id.iv_light_status, "field 'ivLightStatus'", ImageView.class);
    target.ivFlipIcon = Utils.findRequiredViewAsType(source, R.id.iv_flip_icon, "field 'ivFlipIcon'", ImageView.class);
    // The three click views are held only in this binding, not on the activity, so unbind can
    // still reach them to remove their listeners.
    viewFlip = Utils.findRequiredView(source, R.id.view_flip, "method 'onFlipClicked'");
    viewFlip.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlipClicked();
      }
    });
    viewLightStatus = Utils.findRequiredView(source, R.id.view_light_status, "method 'onLightClicked'");
    viewLightStatus.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLightClicked();
      }
    });
    btnTakePhoto = Utils.findRequiredView(source, R.id.btn_take_photo, "method 'onTakePhotoClicked'");
    btnTakePhoto.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhotoClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity fields can still be cleared after this.target is nulled.
    TakeParkingPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;
    target.ivScooter = null;
    target.txLightStatus = null;
    target.ivLightStatus = null;
    target.ivFlipIcon = null;

    // Detaching listeners releases the references each anonymous listener holds to the activity.
    viewFlip.setOnClickListener(null);
    viewFlip = null;
    viewLightStatus.setOnClickListener(null);
    viewLightStatus = null;
    btnTakePhoto.setOnClickListener(null);
    btnTakePhoto = null;
  }
}
