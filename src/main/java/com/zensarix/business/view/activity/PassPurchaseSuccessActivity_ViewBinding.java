/*
 * Connects a PassPurchaseSuccessActivity to its layout. The constructor stores the pass card view
 * in the activity and makes the start-trip button call onStartTripClicked. unbind clears the card
 * field and the listener, and can run only once.
 */
package com.zensarix.business.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.PassCardView;

public final class PassPurchaseSuccessActivity_ViewBinding implements Unbinder {
  private PassPurchaseSuccessActivity target;

  private View startTripButton;

  @UiThread
  public PassPurchaseSuccessActivity_ViewBinding(PassPurchaseSuccessActivity target) {
    // Starts the search at the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassPurchaseSuccessActivity_ViewBinding(final PassPurchaseSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws unless pass_card exists and is a PassCardView.
    target.passCardView = Utils.findRequiredViewAsType(source, R.id.pass_card, "field 'passCardView'", PassCardView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_trip, "method 'onStartTripClicked'");
    startTripButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTripClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PassPurchaseSuccessActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the listener removal with fields
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passCardView = null;

    startTripButton.setOnClickListener(null);
    startTripButton = null;
  }
}
