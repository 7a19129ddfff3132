/*
 * Connects two required views in the scoot-safe layout to click handlers on the activity and
 * detaches them again on unbind. The constructor looks up each view by id, keeps it in a private
 * field and installs a debounced listener that forwards to the target; unbind may run only once,
 * and it clears both listeners.
 */
package com.zensarix.business.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class ScootSafeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private ScootSafeActivity target;

  private View viewOkay;

  private View viewEmergencyAssistance;

  @UiThread
  public ScootSafeActivity_ViewBinding(final ScootSafeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, naming the handler in the error
    // text.
    view = Utils.findRequiredView(source, R.id.view_iam_okay, "method 'onOkayClicked'");
    viewOkay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_emergency_assistance, "method 'onEmergencyAssistanceClicked'");
    viewEmergencyAssistance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmergencyAssistanceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScootSafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewOkay.setOnClickListener(null);
    viewOkay = null;
    viewEmergencyAssistance.setOnClickListener(null);
    viewEmergencyAssistance = null;
  }
}
