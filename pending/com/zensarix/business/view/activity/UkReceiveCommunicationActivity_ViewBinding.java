/*
 * Connects the btnSure and btnNotNow views of a UkReceiveCommunicationActivity to its
 * onConfirmClicked and onNotNowClick handlers with debounced click listeners. No activity fields
 * are set, so unbind only clears the target and removes both listeners, and a second call throws.
 */
package com.zensarix.business.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class UkReceiveCommunicationActivity_ViewBinding implements Unbinder {
  private UkReceiveCommunicationActivity target;

  /**
   * This view is held only so unbind can remove its listener; the activity never receives it.
   */
  private View sureView;

  private View notNowView;

  @UiThread
  public UkReceiveCommunicationActivity_ViewBinding(final UkReceiveCommunicationActivity target,
      View source) {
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
    // The check comes before any view is touched, so a repeat call fails here rather than on the
    // nulled views below.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    sureView.setOnClickListener(null);
    sureView = null;
    notNowView.setOnClickListener(null);
    notNowView = null;
  }
}
