/*
 * Binds PassLimitedDialog's title and content text views into its fields and attaches debounced
 * listeners to the cancel and confirm views. The confirm view calls onAddClicked. unbind clears
 * both text fields and detaches both listeners, and it throws if run again.
 */
package com.zensarix.business.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class PassLimitedDialog_ViewBinding implements Unbinder {
  private PassLimitedDialog target;

  private View actionCancel;

  private View actionConfirm;

  @UiThread
  public PassLimitedDialog_ViewBinding(final PassLimitedDialog target, View source) {
    this.target = target;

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
    // The quoted method name appears in the missing-view error, so it matches the onAddClicked
    // call below rather than the view id.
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
    // Held locally so the two text fields can still be nulled after this.target is cleared.
    PassLimitedDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txTitle = null;
    target.txContent = null;

    // Removing the listeners drops each anonymous class's reference to the dialog.
    actionCancel.setOnClickListener(null);
    actionCancel = null;
    actionConfirm.setOnClickListener(null);
    actionConfirm = null;
  }
}
