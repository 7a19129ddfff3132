/*
 * Routes debounced clicks on btAccountHolder and btnSubmit to the onAccountHolderClicked and
 * onSubmitClicked handlers of a UserInsuranceDetailActivity. No activity fields are set, so unbind
 * only clears the target and both listeners, and it may run only once.
 */
package com.zensarix.business.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class UserInsuranceDetailActivity_ViewBinding implements Unbinder {
  private UserInsuranceDetailActivity target;

  /**
   * Held only so unbind can remove the listener; without it the listener would keep calling the
   * activity after unbind.
   */
  private View accountHolderView;

  private View submitView;

  @UiThread
  public UserInsuranceDetailActivity_ViewBinding(final UserInsuranceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btAccountHolder, "method 'onAccountHolderClicked'");
    accountHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountHolderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The check runs before the views are touched, so a second call throws here rather than
    // failing on the nulled views.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    accountHolderView.setOnClickListener(null);
    accountHolderView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
