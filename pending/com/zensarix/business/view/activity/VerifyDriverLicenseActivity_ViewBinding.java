/*
 * Connects two buttons found in the source view, btnSubmit and btnNotNowOrCancel, to the target's
 * onConfirmClicked and onNotNowClicked, and detaches them later. No target fields are set. Each
 * button is held only in a private field of this binding, so unbind can remove its listener, and
 * unbind may run only once.
 */
package com.zensarix.business.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class VerifyDriverLicenseActivity_ViewBinding implements Unbinder {
  private VerifyDriverLicenseActivity target;

  private View btnSubmitView;

  private View btnNotNowView;

  @UiThread
  public VerifyDriverLicenseActivity_ViewBinding(final VerifyDriverLicenseActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and the quoted text names the handler in the
    // error message.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onConfirmClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNotNowOrCancel, "method 'onNotNowClicked'");
    btnNotNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotNowClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the listeners are cleared, so a repeat call stops at the check above.
    target = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnNotNowView.setOnClickListener(null);
    btnNotNowView = null;
  }
}
