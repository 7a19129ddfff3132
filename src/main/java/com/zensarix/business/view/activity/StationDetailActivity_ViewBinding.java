/*
 * Looks up three views of a StationDetailActivity layout, a photo view and two text views, and
 * stores them in the activity's fields for it to fill. unbind nulls all three and throws if the
 * binding was already cleared.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hhyu.neuron.R;

public final class StationDetailActivity_ViewBinding implements Unbinder {
  private StationDetailActivity target;

  @UiThread
  public StationDetailActivity_ViewBinding(StationDetailActivity target, View source) {
    this.target = target;

    // ivPhoto must be a Fresco SimpleDraweeView; any other type under iv_photo throws at bind
    // time.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", SimpleDraweeView.class);
    target.txName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txName'", TextView.class);
    target.txDescription = Utils.findRequiredViewAsType(source, R.id.tx_description, "field 'txDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    StationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.txName = null;
    target.txDescription = null;
  }
}
