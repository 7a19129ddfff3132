/*
 * Sends debounced clicks on btnUnlockHelmet and btnOwnHelmet to the onUnlockHelmetClicked and
 * onHaveOwnHelmetClicked handlers of an UnlockHelmetActivity. Neither view is given to the
 * activity; both are kept here only so unbind can detach their listeners, and unbind may run only
 * once.
 */
package com.zensarix.business.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class UnlockHelmetActivity_ViewBinding implements Unbinder {
  private UnlockHelmetActivity target;

  /**
   * This view is held only for unbind; if it were dropped, its listener could not be removed and
   * would keep calling the activity.
   */
  private View unlockHelmetView;

  private View ownHelmetView;

  @UiThread
  public UnlockHelmetActivity_ViewBinding(final UnlockHelmetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnUnlockHelmet, "method 'onUnlockHelmetClicked'");
    unlockHelmetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnlockHelmetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOwnHelmet, "method 'onHaveOwnHelmetClicked'");
    ownHelmetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHaveOwnHelmetClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target before the views makes a repeat call fail at this check, not on the nulled
    // views below.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    unlockHelmetView.setOnClickListener(null);
    unlockHelmetView = null;
    ownHelmetView.setOnClickListener(null);
    ownHelmetView = null;
  }
}
