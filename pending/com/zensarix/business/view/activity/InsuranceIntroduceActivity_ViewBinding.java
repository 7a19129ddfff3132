/*
 * Binds InsuranceIntroduceActivity's got-it button so a debounced tap calls onGotItClick. The
 * activity holds no field for the button, so only the listener is set here and later removed.
 */
package com.zensarix.business.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class InsuranceIntroduceActivity_ViewBinding implements Unbinder {
  private InsuranceIntroduceActivity target;

  private View gotItView;

  @UiThread
  public InsuranceIntroduceActivity_ViewBinding(final InsuranceIntroduceActivity target,
      View source) {
    this.target = target;

    View view;
    // This description string appears in the exception message if btn_got_it is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.btn_got_it, "method 'onGotItClick'");
    gotItView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotItClick();
      }
    });
  }

  @Override
  public void unbind() {
    InsuranceIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    gotItView.setOnClickListener(null);
    gotItView = null;
  }
}
