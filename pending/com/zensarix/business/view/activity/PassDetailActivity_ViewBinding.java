/*
 * Binds PassDetailActivity's root field to the view with id container and attaches no listeners.
 * unbind clears that field and throws if it is called again on the same instance.
 */
package com.zensarix.business.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class PassDetailActivity_ViewBinding implements Unbinder {
  private PassDetailActivity target;

  @UiThread
  public PassDetailActivity_ViewBinding(PassDetailActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.container, "field 'root'");
  }

  @Override
  public void unbind() {
    PassDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
  }
}
