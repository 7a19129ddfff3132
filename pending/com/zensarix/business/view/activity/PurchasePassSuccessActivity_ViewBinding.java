/*
 * Binds PurchasePassSuccessActivity's root field to the view with id root and does nothing else.
 * unbind clears the field and throws IllegalStateException if the bindings were already cleared.
 */
package com.zensarix.business.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class PurchasePassSuccessActivity_ViewBinding implements Unbinder {
  private PurchasePassSuccessActivity target;

  @UiThread
  public PurchasePassSuccessActivity_ViewBinding(PurchasePassSuccessActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  public void unbind() {
    PurchasePassSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
  }
}
