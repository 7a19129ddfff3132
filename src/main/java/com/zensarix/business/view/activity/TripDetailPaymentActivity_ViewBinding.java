/*
 * Stores the view with id root from a TripDetailPaymentActivity layout in the activity's root
 * field. unbind nulls that field and throws if it is called a second time.
 */
package com.zensarix.business.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class TripDetailPaymentActivity_ViewBinding implements Unbinder {
  private TripDetailPaymentActivity target;

  @UiThread
  public TripDetailPaymentActivity_ViewBinding(TripDetailPaymentActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  public void unbind() {
    TripDetailPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
  }
}
