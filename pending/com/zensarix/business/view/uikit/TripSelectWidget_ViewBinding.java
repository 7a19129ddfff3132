/*
 * Binds a TripSelectWidget to its inflated child views. The constructor looks up each required
 * child by id and stores it in the widget's fields. It also routes taps on the select-trip view to
 * onTripSelectArrowClick. unbind reverses this once and clears the stored references.
 */
package com.zensarix.business.view.uikit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class TripSelectWidget_ViewBinding implements Unbinder {
  private TripSelectWidget target;

  private View viewSelectTrip;

  @UiThread
  public TripSelectWidget_ViewBinding(TripSelectWidget target) {
    // The one-argument form searches for the child views inside the widget itself.
    this(target, target);
  }

  @UiThread
  public TripSelectWidget_ViewBinding(TripSelectWidget target, View source) {
    this.target = target;

    target.tripSelectTitle = Utils.findRequiredViewAsType(source, R.id.tv_trip_select_title, "field 'tripSelectTitle'", TextView.class);
    target.tripStartTime = Utils.findRequiredViewAsType(source, R.id.tv_trip_item_start_time, "field 'tripStartTime'", TextView.class);
    target.tripFare = Utils.findRequiredViewAsType(source, R.id.tv_trip_item_right, "field 'tripFare'", TextView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.ivTripSelectArrow = Utils.findRequiredView(source, R.id.iv_trip_select_arrow, "field 'ivTripSelectArrow'");
    target.tripRecyclerView = Utils.findRequiredViewAsType(source, R.id.trip_recycler_view, "field 'tripRecyclerView'", RecyclerView.class);
    // The looked-up view is kept in a field so unbind can detach the click listener later.
    View view = Utils.findRequiredView(source, R.id.view_select_trip, "method 'onTripSelectArrowClick'");
    viewSelectTrip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTripSelectArrowClick();
      }
    });
  }

  @Override
  public void unbind() {
    TripSelectWidget target = this.target;
    // A second unbind call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tripSelectTitle = null;
    target.tripStartTime = null;
    target.tripFare = null;
    target.viewDivider = null;
    target.ivTripSelectArrow = null;
    target.tripRecyclerView = null;

    // Clearing the listener stops the view from keeping the widget reachable, since the anonymous
    // listener captures target.
    viewSelectTrip.setOnClickListener(null);
    viewSelectTrip = null;
  }
}
