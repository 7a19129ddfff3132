/*
 * Binds CancelSubscriptionDialog. One text view goes into the dialog's field, and the cancel and
 * stay views get debounced listeners that call onCancelClicked and onStayClicked. Only the
 * two-argument constructor exists, so the caller must supply the root view to search.
 */
package com.zensarix.business.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class CancelSubscriptionDialog_ViewBinding implements Unbinder {
  private CancelSubscriptionDialog target;

  private View actionCancel;

  private View actionStay;

  @UiThread
  public CancelSubscriptionDialog_ViewBinding(final CancelSubscriptionDialog target, View source) {
    this.target = target;

    target.txPassUnsubscribe = Utils.findRequiredViewAsType(source, R.id.tx_pass_unsubscribe, "field 'txPassUnsubscribe'", TextView.class);
    View view;
    // The shared local view is reused for both lookups, but each result is kept in its own field
    // so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.action_cancel, "method 'onCancelClicked'");
    actionCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_stay, "method 'onStayClicked'");
    actionStay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStayClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CancelSubscriptionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the text view is a dialog field; the two action views belong to this binding and are
    // cleared below.
    target.txPassUnsubscribe = null;

    actionCancel.setOnClickListener(null);
    actionCancel = null;
    actionStay.setOnClickListener(null);
    actionStay = null;
  }
}
