/*
 * Connects a ParkingFeeActivity to its layout. The constructor stores the reminder text view in
 * the activity and makes the continue and cancel buttons call onNextBtnClicked and
 * onCancelBtnClicked. unbind clears the field, detaches both listeners and can run only once.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class ParkingFeeActivity_ViewBinding implements Unbinder {
  private ParkingFeeActivity target;

  private View continueView;

  private View cancelView;

  @UiThread
  public ParkingFeeActivity_ViewBinding(ParkingFeeActivity target) {
    // The decor view is the search root, so this constructor needs setContentView to have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingFeeActivity_ViewBinding(final ParkingFeeActivity target, View source) {
    this.target = target;

    View view;
    target.txReminderDesc = Utils.findRequiredViewAsType(source, R.id.tx_reminder_desc, "field 'txReminderDesc'", TextView.class);
    // btn_continue is wired to onNextBtnClicked. The handler name, not the view id, decides which
    // activity method runs.
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onNextBtnClicked'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelBtnClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ParkingFeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes a repeat unbind hit the exception above.
    this.target = null;

    target.txReminderDesc = null;

    // The button references saved during construction are the only way to reach these views here,
    // since the activity has no fields for them.
    continueView.setOnClickListener(null);
    continueView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
