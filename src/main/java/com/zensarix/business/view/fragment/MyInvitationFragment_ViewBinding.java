/*
 * Binds three text views and a copy view of MyInvitationFragment, and routes clicks on the copy
 * view to onCopyClicked through a debounced listener. The copy view is stored twice, on the
 * fragment and in this binding, and unbind clears both.
 */
package com.zensarix.business.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class MyInvitationFragment_ViewBinding implements Unbinder {
  private MyInvitationFragment target;

  private View viewCopyClick;

  @UiThread
  public MyInvitationFragment_ViewBinding(final MyInvitationFragment target, View source) {
    this.target = target;

    target.tvInviteTitle = Utils.findRequiredViewAsType(source, R.id.tv_invite_title, "field 'tvInviteTitle'", TextView.class);
    target.tvInviteDesc = Utils.findRequiredViewAsType(source, R.id.tv_invite_desc, "field 'tvInviteDesc'", TextView.class);
    target.tvReferCode = Utils.findRequiredViewAsType(source, R.id.tv_refer_code, "field 'tvReferCode'", TextView.class);
    View view;
    // No cast is applied: viewCopy is stored as a plain View, and the same instance is kept in
    // viewCopyClick for listener removal.
    view = Utils.findRequiredView(source, R.id.view_copy, "field 'viewCopy' and method 'onCopyClicked'");
    target.viewCopy = view;
    viewCopyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy allows the fragment fields to be nulled after the repeat-call guard has
    // cleared this.target.
    MyInvitationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteTitle = null;
    target.tvInviteDesc = null;
    target.tvReferCode = null;
    target.viewCopy = null;

    viewCopyClick.setOnClickListener(null);
    viewCopyClick = null;
  }
}
