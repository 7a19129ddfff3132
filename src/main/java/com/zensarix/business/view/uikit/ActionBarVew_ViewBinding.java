/*
 * Binds the action bar's left icon, right icon, title icon and title text to fields of the view,
 * and nulls them on unbind.
 */
package com.zensarix.business.view.uikit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class ActionBarVew_ViewBinding implements Unbinder {
  private ActionBarVew target;

  @UiThread
  public ActionBarVew_ViewBinding(ActionBarVew target) {
    this(target, target);
  }

  @UiThread
  public ActionBarVew_ViewBinding(ActionBarVew target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    target.mLeftIconView = Utils.findRequiredViewAsType(source, R.id.iv_actionbar_left, "field 'mLeftIconView'", ImageView.class);
    target.mRightIconView = Utils.findRequiredViewAsType(source, R.id.iv_actionbar_right, "field 'mRightIconView'", ImageView.class);
    target.mTitleIconView = Utils.findRequiredViewAsType(source, R.id.iv_actionbar_icon, "field 'mTitleIconView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ActionBarVew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind throw.
    this.target = null;

    target.mLeftIconView = null;
    target.mRightIconView = null;
    target.mTitleIconView = null;
    target.mTitleTextView = null;
  }
}
