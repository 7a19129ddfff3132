/*
 * Binds three text views into the target's fields: the walking time plus the top and bottom banner
 * lines. It clears them again on unbind. No listeners are set, so unbind only nulls the fields,
 * and a second call throws.
 */
package com.zensarix.business.view.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class StationBanner_ViewBinding implements Unbinder {
  private StationBanner target;

  @UiThread
  public StationBanner_ViewBinding(StationBanner target, View source) {
    this.target = target;

    // A lookup fails with an error naming the quoted field if its id is absent or the view is not
    // a TextView.
    target.txWalkingView = Utils.findRequiredViewAsType(source, R.id.tx_walking_time, "field 'txWalkingView'", TextView.class);
    target.txBannerBottomView = Utils.findRequiredViewAsType(source, R.id.tv_bottom_view, "field 'txBannerBottomView'", TextView.class);
    target.txBannerTopView = Utils.findRequiredViewAsType(source, R.id.tv_top_view, "field 'txBannerTopView'", TextView.class);
  }

  @Override
  public void unbind() {
    StationBanner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txWalkingView = null;
    target.txBannerBottomView = null;
    target.txBannerTopView = null;
  }
}
