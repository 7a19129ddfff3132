/*
 * Sends debounced clicks on the btnSure view of a UserProtocolActivity to its onConfirmClicked
 * handler. unbind clears the target and removes that one listener, and it throws if it is called
 * after the binding was already cleared.
 */
package com.zensarix.business.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class UserProtocolActivity_ViewBinding implements Unbinder {
  private UserProtocolActivity target;

  private View sureView;

  @UiThread
  public UserProtocolActivity_ViewBinding(final UserProtocolActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when btnSure is missing, so the layout must contain it for the
    // binding to succeed.
    view = Utils.findRequiredView(source, R.id.btnSure, "method 'onConfirmClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind has already run, so a repeat call throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
