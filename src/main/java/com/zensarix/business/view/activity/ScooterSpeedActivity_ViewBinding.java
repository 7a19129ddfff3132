/*
 * Binds the speed notice screen: the don't-show-again checkbox becomes a field on the activity,
 * and the got-it button forwards debounced clicks to onGotItClicked. No listener is attached to
 * the checkbox here. unbind clears both and fails on a second call.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class ScooterSpeedActivity_ViewBinding implements Unbinder {
  private ScooterSpeedActivity target;

  private View viewGotIt;

  @UiThread
  public ScooterSpeedActivity_ViewBinding(final ScooterSpeedActivity target, View source) {
    this.target = target;

    View view;
    target.cbDontShowAgain = Utils.findRequiredViewAsType(source, R.id.cb_dont_show_again, "field 'cbDontShowAgain'", CheckBox.class);
    // The button is bound only for its click; no field on the activity refers to it.
    view = Utils.findRequiredView(source, R.id.btn_got_it, "method 'onGotItClicked'");
    viewGotIt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGotItClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScooterSpeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbDontShowAgain = null;

    viewGotIt.setOnClickListener(null);
    viewGotIt = null;
  }
}
