/*
 * Looks up six views of TripDetailActivity, five text views and a MapView, and stores them in its
 * fields, then clears those fields in unbind. No listeners are set, so the binding keeps no
 * reference except the activity itself.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mapbox.mapboxsdk.maps.MapView;
import com.hhyu.neuron.R;

public final class TripDetailActivity_ViewBinding implements Unbinder {
  private TripDetailActivity target;

  /**
   * Searches the activity's decor view, so setContentView must already have run.
   */
  @UiThread
  public TripDetailActivity_ViewBinding(TripDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripDetailActivity_ViewBinding(TripDetailActivity target, View source) {
    this.target = target;

    target.txAmount = Utils.findRequiredViewAsType(source, R.id.order_amount_text, "field 'txAmount'", TextView.class);
    target.txDistance = Utils.findRequiredViewAsType(source, R.id.order_distance_text, "field 'txDistance'", TextView.class);
    target.txTime = Utils.findRequiredViewAsType(source, R.id.order_time_text, "field 'txTime'", TextView.class);
    target.txDate = Utils.findRequiredViewAsType(source, R.id.order_date_text, "field 'txDate'", TextView.class);
    // Cast to the Mapbox MapView type; a view of another type with this id throws
    // IllegalStateException.
    target.mapboxView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapboxView'", MapView.class);
    target.txCurrency = Utils.findRequiredViewAsType(source, R.id.tx_currency_symbol, "field 'txCurrency'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds null here and throws IllegalStateException.
    TripDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txAmount = null;
    target.txDistance = null;
    target.txTime = null;
    target.txDate = null;
    target.mapboxView = null;
    target.txCurrency = null;
  }
}
