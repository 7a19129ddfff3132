/*
 * Looks up six child views by id in an inflated layout and stores them in a fragment's fields,
 * then nulls those fields when unbinding. The constructor must run after the layout exists, and
 * unbind may be called only once per binding.
 */
package com.zensarix.business.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hhyu.neuron.R;

public final class UserEducationFragment_ViewBinding implements Unbinder {
  private UserEducationFragment target;

  @UiThread
  public UserEducationFragment_ViewBinding(UserEducationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so layout
    // changes fail here at bind time.
    target.userEducationImage = Utils.findRequiredViewAsType(source, R.id.user_education_image, "field 'userEducationImage'", SimpleDraweeView.class);
    target.userEducationDesc = Utils.findRequiredViewAsType(source, R.id.tv_user_education_desc, "field 'userEducationDesc'", TextView.class);
    target.rootGifTextView = Utils.findRequiredViewAsType(source, R.id.root_gif_text, "field 'rootGifTextView'", LinearLayout.class);
    target.txRulesSafetyContent = Utils.findRequiredViewAsType(source, R.id.tv_rules_safety_content, "field 'txRulesSafetyContent'", TextView.class);
    target.viewRulesSafety = Utils.findRequiredViewAsType(source, R.id.view_rules_safety, "field 'viewRulesSafety'", LinearLayout.class);
    target.txRulesSafetyTitle = Utils.findRequiredViewAsType(source, R.id.tv_rules_safety_title, "field 'txRulesSafetyTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UserEducationFragment target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userEducationImage = null;
    target.userEducationDesc = null;
    target.rootGifTextView = null;
    target.txRulesSafetyContent = null;
    target.viewRulesSafety = null;
    target.txRulesSafetyTitle = null;
  }
}
