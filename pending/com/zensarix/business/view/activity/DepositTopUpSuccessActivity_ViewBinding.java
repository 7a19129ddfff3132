/*
 * Connects a DepositTopUpSuccessActivity to its layout by making the start-trip button call
 * onStartTripClicked. unbind removes that listener and can run only once.
 */
package com.zensarix.business.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class DepositTopUpSuccessActivity_ViewBinding implements Unbinder {
  private DepositTopUpSuccessActivity target;

  private View startTripButton;

  @UiThread
  public DepositTopUpSuccessActivity_ViewBinding(DepositTopUpSuccessActivity target) {
    // Searches from the decor view, so this constructor is only usable after the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositTopUpSuccessActivity_ViewBinding(final DepositTopUpSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Only the click handler is bound; the activity gets no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_start_trip, "method 'onStartTripClicked'");
    startTripButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTripClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DepositTopUpSuccessActivity target = this.target;
    // target is nulled right after this check, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    startTripButton.setOnClickListener(null);
    startTripButton = null;
  }
}
