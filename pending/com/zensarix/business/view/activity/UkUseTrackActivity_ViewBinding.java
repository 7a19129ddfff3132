/*
 * Routes debounced clicks from the btnSure and btnNotNow views of a UkUseTrackActivity to its
 * onConfirmClicked and onNotNowClick handlers. Both views are kept in this object only so unbind
 * can detach their listeners, and unbind may run only once.
 */
package com.zensarix.business.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class UkUseTrackActivity_ViewBinding implements Unbinder {
  private UkUseTrackActivity target;

  private View sureView;

  private View notNowView;

  @UiThread
  public UkUseTrackActivity_ViewBinding(final UkUseTrackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnSure, "method 'onConfirmClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNotNow, "method 'onNotNowClick'");
    notNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotNowClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Target is nulled before the views, so a second call throws at the check above instead of a
    // NullPointerException on the already nulled sureView.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    sureView.setOnClickListener(null);
    sureView = null;
    notNowView.setOnClickListener(null);
    notNowView = null;
  }
}
