/*
 * Routes clicks in CovidAlertActivity's layout: btnNext calls onButtonClicked and tvSkip calls
 * onSkipViewClicked. No view is stored in the activity. Both views stay in this binding so that
 * unbind can detach their listeners, and a second unbind throws.
 */
package com.zensarix.business.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class CovidAlertActivity_ViewBinding implements Unbinder {
  private CovidAlertActivity target;

  private View nextButton;

  private View skipView;

  @UiThread
  public CovidAlertActivity_ViewBinding(CovidAlertActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onButtonClicked'");
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked();
      }
    });
    // The local view variable is reused, so each view is saved to its own field first and both
    // stay reachable in unbind.
    view = Utils.findRequiredView(source, R.id.tvSkip, "method 'onSkipViewClicked'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Only this binding's own fields need clearing, so target is checked and nulled in place.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    nextButton.setOnClickListener(null);
    nextButton = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
