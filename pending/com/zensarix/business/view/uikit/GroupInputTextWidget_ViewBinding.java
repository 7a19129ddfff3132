/*
 * Binds a GroupInputTextWidget's title TextView and its input container ViewGroup by id, and nulls
 * both on unbind.
 */
package com.zensarix.business.view.uikit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class GroupInputTextWidget_ViewBinding implements Unbinder {
  private GroupInputTextWidget target;

  @UiThread
  public GroupInputTextWidget_ViewBinding(GroupInputTextWidget target) {
    this(target, target);
  }

  @UiThread
  public GroupInputTextWidget_ViewBinding(GroupInputTextWidget target, View source) {
    this.target = target;

    target.txGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'txGroupTitle'", TextView.class);
    // Any ViewGroup subclass satisfies the check; a non-container view at this id throws during
    // construction.
    target.groupInputTextContainer = Utils.findRequiredViewAsType(source, R.id.group_input_container, "field 'groupInputTextContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    GroupInputTextWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind call throw at the check above.
    this.target = null;

    target.txGroupTitle = null;
    target.groupInputTextContainer = null;
  }
}
