/*
 * Connects the btn_next view of CouponTermsDialog to onBtnNextClicked through a debounced listener
 * and detaches it on unbind.
 */
package com.zensarix.business.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class CouponTermsDialog_ViewBinding implements Unbinder {
  private CouponTermsDialog target;

  private View btnNext;

  @UiThread
  public CouponTermsDialog_ViewBinding(final CouponTermsDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if btn_next is absent under source.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onBtnNextClicked'");
    btnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Checks the field directly; once it is nulled, a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnNext.setOnClickListener(null);
    btnNext = null;
  }
}
