/*
 * Binds the title and required-marker TextViews of an EBikeDamageWidget by id and clears them on
 * unbind.
 */
package com.zensarix.business.view.uikit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class EBikeDamageWidget_ViewBinding implements Unbinder {
  private EBikeDamageWidget target;

  @UiThread
  public EBikeDamageWidget_ViewBinding(EBikeDamageWidget target) {
    this(target, target);
  }

  @UiThread
  public EBikeDamageWidget_ViewBinding(EBikeDamageWidget target, View source) {
    this.target = target;

    // Lookup starts at source, so this id is resolved within that subtree only.
    target.txGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'txGroupTitle'", TextView.class);
    target.txRequired = Utils.findRequiredViewAsType(source, R.id.tv_required, "field 'txRequired'", TextView.class);
  }

  @Override
  public void unbind() {
    EBikeDamageWidget target = this.target;
    // A second unbind throws IllegalStateException instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txGroupTitle = null;
    target.txRequired = null;
  }
}
