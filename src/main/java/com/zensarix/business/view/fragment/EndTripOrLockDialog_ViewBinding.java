/*
 * Gives EndTripOrLockDialog's temporary-lock and end-trip views debounced click listeners that
 * call onTempLockClicked and onEndTripClicked. Both views are kept here so unbind can detach them;
 * nothing is written to the dialog's own fields.
 */
package com.zensarix.business.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class EndTripOrLockDialog_ViewBinding implements Unbinder {
  private EndTripOrLockDialog target;

  private View actionTempLock;

  private View actionEndTrip;

  @UiThread
  public EndTripOrLockDialog_ViewBinding(final EndTripOrLockDialog target, View source) {
    this.target = target;

    View view;
    // Views are looked up in this order, so if action_temp_lock is missing, the end-trip view is
    // never bound.
    view = Utils.findRequiredView(source, R.id.action_temp_lock, "method 'onTempLockClicked'");
    actionTempLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTempLockClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_end_trip, "method 'onEndTripClicked'");
    actionEndTrip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndTripClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target after the check makes a second unbind throw instead of touching
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    actionTempLock.setOnClickListener(null);
    actionTempLock = null;
    actionEndTrip.setOnClickListener(null);
    actionEndTrip = null;
  }
}
