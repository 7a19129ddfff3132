/*
 * Binds ActiveRidesActivity to its layout. The new-ride button, the trips RecyclerView and the
 * ending-trip toast container go into the activity's fields, and the button's clicks call
 * onNewRideClicked. unbind clears the three fields and the listener, and a second call throws.
 */
package com.zensarix.business.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class ActiveRidesActivity_ViewBinding implements Unbinder {
  private ActiveRidesActivity target;

  private View newRideButton;

  @UiThread
  public ActiveRidesActivity_ViewBinding(ActiveRidesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_new_ride, "field 'btnNewRide' and method 'onNewRideClicked'");
    // btnNewRide is a plain View field, so the found view is assigned without a cast.
    target.btnNewRide = view;
    newRideButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewRideClicked();
      }
    });
    target.tripsRecyclerView = Utils.findRequiredViewAsType(source, R.id.active_rides_list, "field 'tripsRecyclerView'", RecyclerView.class);
    // Bound as a plain View, so any view type under fl_ending_trip_toast fits.
    target.endingTripToast = Utils.findRequiredView(source, R.id.fl_ending_trip_toast, "field 'endingTripToast'");
  }

  @Override
  public void unbind() {
    ActiveRidesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNewRide = null;
    target.tripsRecyclerView = null;
    target.endingTripToast = null;

    // The listener is removed as well as the field because it still reaches the activity through
    // the captured parameter.
    newRideButton.setOnClickListener(null);
    newRideButton = null;
  }
}
