/*
 * Wires the exit and agree buttons of a TermsServiceActivity layout to its onExitClick and
 * onAgreeClick handlers through debounced click listeners. No activity fields are set; the two
 * views are kept here only so unbind can detach their listeners. The constructor must run first
 * with the root view, and unbind may run only once.
 */
package com.zensarix.business.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class TermsServiceActivity_ViewBinding implements Unbinder {
  private TermsServiceActivity target;

  private View exitView;

  private View agreeView;

  @UiThread
  public TermsServiceActivity_ViewBinding(final TermsServiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout without btn_exit fails at bind time
    // rather than later on a click.
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onExitClick'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'onAgreeClick'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks a binding already cleared, so a second unbind throws instead of passing
    // silently.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    exitView.setOnClickListener(null);
    exitView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
