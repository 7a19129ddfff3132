/*
 * Binds ParkingPhotoPreviewActivity's previewImage to the ImageView iv_preview under source and
 * attaches no listeners. unbind later sets that field back to null.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class ParkingPhotoPreviewActivity_ViewBinding implements Unbinder {
  private ParkingPhotoPreviewActivity target;

  @UiThread
  public ParkingPhotoPreviewActivity_ViewBinding(ParkingPhotoPreviewActivity target, View source) {
    this.target = target;

    // Throws if iv_preview is absent from source or is not an ImageView, so the field is never set
    // to a view of another class.
    target.previewImage = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'previewImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ParkingPhotoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewImage = null;
  }
}
