/*
 * Finds the view with id root in a SpecialDiscountActivity layout and stores it in the activity's
 * root field. unbind clears that field and throws on a second call.
 */
package com.zensarix.business.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class SpecialDiscountActivity_ViewBinding implements Unbinder {
  private SpecialDiscountActivity target;

  @UiThread
  public SpecialDiscountActivity_ViewBinding(SpecialDiscountActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  public void unbind() {
    SpecialDiscountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
  }
}
