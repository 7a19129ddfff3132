/*
 * Binds the view with id root into BadParkingWebViewActivity's root field and clears it on unbind,
 * which may run only once; no click handlers are set.
 */
package com.zensarix.business.ui.help.bad.parking;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class BadParkingWebViewActivity_ViewBinding implements Unbinder {
  private BadParkingWebViewActivity target;

  @UiThread
  public BadParkingWebViewActivity_ViewBinding(BadParkingWebViewActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  public void unbind() {
    BadParkingWebViewActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the null target with a less
    // clear error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
  }
}
