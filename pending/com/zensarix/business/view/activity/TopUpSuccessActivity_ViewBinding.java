/*
 * Finds the view with id root in a TopUpSuccessActivity layout and stores it in the activity's
 * root field. unbind clears that field and throws if it is called a second time.
 */
package com.zensarix.business.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class TopUpSuccessActivity_ViewBinding implements Unbinder {
  private TopUpSuccessActivity target;

  @UiThread
  public TopUpSuccessActivity_ViewBinding(TopUpSuccessActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  public void unbind() {
    TopUpSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
  }
}
