/*
 * Binds ReceivePushActivity's two buttons so a debounced tap on btn_sure calls onSureClicked and a
 * tap on btn_not_now calls onNotNowClicked. The activity gets no view fields; the two buttons are
 * kept only here, so unbind can remove their click listeners.
 */
package com.zensarix.business.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class ReceivePushActivity_ViewBinding implements Unbinder {
  private ReceivePushActivity target;

  private View sureView;

  private View notNowView;

  @UiThread
  public ReceivePushActivity_ViewBinding(final ReceivePushActivity target, View source) {
    this.target = target;

    // The single view local is reused for each lookup, so each button is copied into its own field
    // before view is reassigned.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onSureClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_not_now, "method 'onNotNowClicked'");
    notNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotNowClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReceivePushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    sureView.setOnClickListener(null);
    sureView = null;
    notNowView.setOnClickListener(null);
    notNowView = null;
  }
}
