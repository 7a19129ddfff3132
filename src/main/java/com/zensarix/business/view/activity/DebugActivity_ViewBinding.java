/*
 * Binds DebugActivity's basic_info TextView into basicInfo and clears it on unbind. There are no
 * click handlers, and a second unbind throws IllegalStateException.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class DebugActivity_ViewBinding implements Unbinder {
  private DebugActivity target;

  @UiThread
  public DebugActivity_ViewBinding(DebugActivity target, View source) {
    this.target = target;

    // Fails at bind time if basic_info is missing or is not a TextView.
    target.basicInfo = Utils.findRequiredViewAsType(source, R.id.basic_info, "field 'basicInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    DebugActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.basicInfo = null;
  }
}
