/*
 * Binds PassPromotionDialog's title and content text views into its fields and attaches debounced
 * listeners to the cancel and confirm views. Cancel calls onCancelClicked and confirm calls
 * onAddClicked. unbind nulls both text fields, removes both listeners and throws
 * IllegalStateException on a second call.
 */
package com.zensarix.business.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class PassPromotionDialog_ViewBinding implements Unbinder {
  private PassPromotionDialog target;

  private View actionCancel;

  private View actionConfirm;

  @UiThread
  public PassPromotionDialog_ViewBinding(final PassPromotionDialog target, View source) {
    this.target = target;

    // pass_dialog_title and pass_dialog_content are resolved only under source, so the view passed
    // in must contain both as TextViews.
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.pass_dialog_title, "field 'txTitle'", TextView.class);
    target.txContent = Utils.findRequiredViewAsType(source, R.id.pass_dialog_content, "field 'txContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.action_cancel, "method 'onCancelClicked'");
    actionCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    // The description names onAddClicked, matching the call below, so a missing action_confirm is
    // reported against that method.
    view = Utils.findRequiredView(source, R.id.action_confirm, "method 'onAddClicked'");
    actionConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the text fields be cleared once this.target is null, which is what makes
    // later calls throw.
    PassPromotionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txTitle = null;
    target.txContent = null;

    actionCancel.setOnClickListener(null);
    actionCancel = null;
    actionConfirm.setOnClickListener(null);
    actionConfirm = null;
  }
}
