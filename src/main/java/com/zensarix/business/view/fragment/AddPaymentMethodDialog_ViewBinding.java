/*
 * Connects the add-payment-method dialog's cancel and add views to its onCancelClicked and
 * onAddClicked handlers through debouncing click listeners, and undoes that wiring in unbind. The
 * constructor needs the inflated layout and runs on the UI thread, and unbind may run only once.
 */
package com.zensarix.business.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class AddPaymentMethodDialog_ViewBinding implements Unbinder {
  private AddPaymentMethodDialog target;

  private View actionCancelView;

  private View actionAddView;

  @UiThread
  public AddPaymentMethodDialog_ViewBinding(final AddPaymentMethodDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id. The quoted text names the handler in that error.
    view = Utils.findRequiredView(source, R.id.action_cancel, "method 'onCancelClicked'");
    actionCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_add, "method 'onAddClicked'");
    actionAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    actionCancelView.setOnClickListener(null);
    actionCancelView = null;
    actionAddView.setOnClickListener(null);
    actionAddView = null;
  }
}
