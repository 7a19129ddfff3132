/*
 * Binds TripRatingActivity's root view into its root field and clears that field on unbind, which
 * may run only once.
 */
package com.zensarix.business.ui.trip.rating;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class TripRatingActivity_ViewBinding implements Unbinder {
  private TripRatingActivity target;

  @UiThread
  public TripRatingActivity_ViewBinding(TripRatingActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the layout has no view with this id, so a missing root fails at
    // bind time rather than on first use.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  public void unbind() {
    TripRatingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
  }
}
