/*
 * Binds a platform row by storing its icon ImageView and label TextView on the holder; unbind sets
 * both back to null. There are no listeners to remove.
 */
package com.zensarix.business.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class PlatformViewHolder_ViewBinding implements Unbinder {
  private PlatformViewHolder target;

  @UiThread
  public PlatformViewHolder_ViewBinding(PlatformViewHolder target, View source) {
    this.target = target;

    target.ivPlatform = Utils.findRequiredViewAsType(source, R.id.iv_platform, "field 'ivPlatform'", ImageView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
  }

  @Override
  public void unbind() {
    PlatformViewHolder target = this.target;
    // A second unbind throws here, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlatform = null;
      target.tvPlatform = null;
  }
}
