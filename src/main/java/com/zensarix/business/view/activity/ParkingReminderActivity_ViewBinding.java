/*
 * Connects a ParkingReminderActivity to its layout. The constructor fills three activity fields (a
 * description text, a parking-fee container and a title). It also routes the next button and the
 * close icon to onNextBtnClicked and onCloseBtnClicked. unbind nulls those fields, detaches both
 * listeners and throws if called a second time.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class ParkingReminderActivity_ViewBinding implements Unbinder {
  private ParkingReminderActivity target;

  private View nextView;

  private View closeView;

  @UiThread
  public ParkingReminderActivity_ViewBinding(ParkingReminderActivity target) {
    // Needs the content view in place, since every lookup below is required and starts from the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingReminderActivity_ViewBinding(final ParkingReminderActivity target, View source) {
    this.target = target;

    View view;
    target.txReminderDesc = Utils.findRequiredViewAsType(source, R.id.tx_reminder_desc, "field 'txReminderDesc'", TextView.class);
    // Bound as a plain View with no type check, so any view type under this id is accepted.
    target.viewParkingFee = Utils.findRequiredView(source, R.id.view_parking_fee, "field 'viewParkingFee'");
    // Throws if the title view is missing or is not a TextView.
    target.txParkingTitle = Utils.findRequiredViewAsType(source, R.id.tx_parking_title, "field 'txParkingTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextBtnClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextBtnClicked();
      }
    });
    // The close icon gets its own saved reference because the local variable is reassigned for
    // each click target.
    view = Utils.findRequiredView(source, R.id.iv_parking_reminder_close, "method 'onCloseBtnClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ParkingReminderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A later unbind finds target null and throws.
    this.target = null;

    target.txReminderDesc = null;
    target.viewParkingFee = null;
    target.txParkingTitle = null;

    nextView.setOnClickListener(null);
    nextView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
