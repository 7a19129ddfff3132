/*
 * Binds a TopUpActivity to its layout. The confirm button is stored in btnConfirm and sends clicks
 * to onConfirmClicked$app_proRelease, two text views are stored for the activity to fill, and the
 * top-up value view sends clicks to onTopUpValueClicked. unbind reverses this by nulling the
 * activity's fields and detaching both listeners, and it may run only once.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class TopUpActivity_ViewBinding implements Unbinder {
  private TopUpActivity target;

  private View confirmView;

  private View topUpValueView;

  @UiThread
  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.top_up_submit_btn, "field 'btnConfirm' and method 'onConfirmClicked$app_proRelease'");
    // castView checks that the view found is a TextView; any other widget type under this id
    // throws at bind time.
    target.btnConfirm = Utils.castView(view, R.id.top_up_submit_btn, "field 'btnConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked$app_proRelease();
      }
    });
    // findRequiredViewAsType combines the lookup and the type check, so tv_top_up_value must exist
    // and be a TextView.
    target.tvTopUpValue = Utils.findRequiredViewAsType(source, R.id.tv_top_up_value, "field 'tvTopUpValue'", TextView.class);
    target.tvRideMinute = Utils.findRequiredViewAsType(source, R.id.tv_ride_minute, "field 'tvRideMinute'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_up_value, "method 'onTopUpValueClicked'");
    topUpValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopUpValueClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so the activity's fields can
    // still be nulled afterwards.
    TopUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.tvTopUpValue = null;
    target.tvRideMinute = null;

    // The views are kept in this object, so their listeners can be removed even though the
    // activity's own references were just nulled.
    confirmView.setOnClickListener(null);
    confirmView = null;
    topUpValueView.setOnClickListener(null);
    topUpValueView = null;
  }
}
