/*
 * Wires the got-it button of the parking education dialog to onGotItClicked with a debouncing
 * listener, and removes that listener in unbind.
 */
package com.zensarix.business.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class CAParkingEducationDialog_ViewBinding implements Unbinder {
  private CAParkingEducationDialog target;

  private View gotItView;

  @UiThread
  public CAParkingEducationDialog_ViewBinding(final CAParkingEducationDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_got_it, "method 'onGotItClicked'");
    gotItView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotItClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind works only once. The second call throws here, because the null target marks the
    // binding as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    gotItView.setOnClickListener(null);
    gotItView = null;
  }
}
