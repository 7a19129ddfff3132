/*
 * Binds three views of the scooter detail screen, an image view and two text views, into fields on
 * the activity and sets no listeners. unbind nulls those fields and throws if the bindings were
 * already cleared.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hhyu.neuron.R;

public final class ScooterDetailActivity_ViewBinding implements Unbinder {
  private ScooterDetailActivity target;

  @UiThread
  public ScooterDetailActivity_ViewBinding(ScooterDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so
    // construction stops at the first missing or mistyped view.
    target.imgScooter = Utils.findRequiredViewAsType(source, R.id.img_scooter_detail, "field 'imgScooter'", SimpleDraweeView.class);
    target.tvPhotoTime = Utils.findRequiredViewAsType(source, R.id.tv_photo_time, "field 'tvPhotoTime'", TextView.class);
    target.tvScooterIMEI = Utils.findRequiredViewAsType(source, R.id.tv_scooter_imei, "field 'tvScooterIMEI'", TextView.class);
  }

  @Override
  public void unbind() {
    ScooterDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgScooter = null;
    target.tvPhotoTime = null;
    target.tvScooterIMEI = null;
  }
}
