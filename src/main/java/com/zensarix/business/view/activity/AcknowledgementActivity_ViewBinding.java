/*
 * Wires two click targets in AcknowledgementActivity's layout without storing any view in the
 * activity. The item list view calls onRootViewClicked and the agree button calls
 * onAgreeAllViewClicked. Both views are kept only in this binding so that unbind can detach their
 * listeners.
 */
package com.zensarix.business.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class AcknowledgementActivity_ViewBinding implements Unbinder {
  private AcknowledgementActivity target;

  private View viewItemListView;

  private View agreeAllButton;

  @UiThread
  public AcknowledgementActivity_ViewBinding(AcknowledgementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.viewItemList, "method 'onRootViewClicked'");
    viewItemListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAgree, "method 'onAgreeAllViewClicked'");
    agreeAllButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeAllViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // There are no activity fields to clear, so unbind checks and nulls the target field in place
    // without a local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Both listeners capture the constructor's target, so they must be removed for the activity to
    // stop receiving clicks.
    viewItemListView.setOnClickListener(null);
    viewItemListView = null;
    agreeAllButton.setOnClickListener(null);
    agreeAllButton = null;
  }
}
