/*
 * Fills four view fields on the return-helmet activity and wires two debounced buttons, end trip
 * and cancel, to its handlers. The end-trip view serves both as the btnEndTrip field and as a
 * click source, so it is looked up once and then cast. unbind clears the fields and listeners, and
 * throws if called a second time.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.hhyu.neuron.R;

public final class ReturnHelmetActivity_ViewBinding implements Unbinder {
  private ReturnHelmetActivity target;

  private View viewEndTrip;

  private View viewCancel;

  @UiThread
  public ReturnHelmetActivity_ViewBinding(final ReturnHelmetActivity target, View source) {
    this.target = target;

    View view;
    target.txReturnHelmetTitle = Utils.findRequiredViewAsType(source, R.id.tv_return_helmet_title, "field 'txReturnHelmetTitle'", TextView.class);
    // One lookup serves both roles; castView throws if the view found is not a TextView, so a
    // layout change to another widget type fails here rather than later.
    view = Utils.findRequiredView(source, R.id.btn_return_helmet_end_trip, "field 'btnEndTrip' and method 'onEndTripClicked'");
    target.btnEndTrip = Utils.castView(view, R.id.btn_return_helmet_end_trip, "field 'btnEndTrip'", TextView.class);
    viewEndTrip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEndTripClicked();
      }
    });
    target.txReturnHelmetSummary = Utils.findRequiredViewAsType(source, R.id.tv_return_helmet_summary, "field 'txReturnHelmetSummary'", TextView.class);
    target.vehicleAnimation = Utils.findRequiredViewAsType(source, R.id.return_helmet_animation, "field 'vehicleAnimation'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.btn_return_helmet_cancel, "method 'onCancelClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReturnHelmetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail at the check above instead of touching
    // fields already set to null.
    this.target = null;

    target.txReturnHelmetTitle = null;
    target.btnEndTrip = null;
    target.txReturnHelmetSummary = null;
    target.vehicleAnimation = null;

    viewEndTrip.setOnClickListener(null);
    viewEndTrip = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
