/*
 * Binds a GroupCheckBoxWidget's title TextView and the ViewGroup that holds its check boxes, and
 * clears both on unbind.
 */
package com.zensarix.business.view.uikit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class GroupCheckBoxWidget_ViewBinding implements Unbinder {
  private GroupCheckBoxWidget target;

  @UiThread
  public GroupCheckBoxWidget_ViewBinding(GroupCheckBoxWidget target) {
    this(target, target);
  }

  @UiThread
  public GroupCheckBoxWidget_ViewBinding(GroupCheckBoxWidget target, View source) {
    this.target = target;

    target.txGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'txGroupTitle'", TextView.class);
    // Typed only as ViewGroup, so any container class at this id passes the cast check.
    target.groupCheckBoxContainer = Utils.findRequiredViewAsType(source, R.id.group_checkbox_container, "field 'groupCheckBoxContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    GroupCheckBoxWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, the binder holds no reference to the widget; only a fresh binder can bind it
    // again.
    this.target = null;

    target.txGroupTitle = null;
    target.groupCheckBoxContainer = null;
  }
}
