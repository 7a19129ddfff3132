/*
 * Binds a notification row. An unread marker image, the title, content, time and continue text
 * views, and the row's root view are looked up and stored on the holder. This binding registers no
 * listeners, so unbind only sets the six fields back to null.
 */
package com.zensarix.business.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationViewHolder target;

  @UiThread
  public NotificationViewHolder_ViewBinding(NotificationViewHolder target, View source) {
    this.target = target;

    // If any of the six ids is missing, the constructor throws on that lookup and the fields after
    // it stay unset.
    target.ivUnread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'ivUnread'", ImageView.class);
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'txTitle'", TextView.class);
    target.txContent = Utils.findRequiredViewAsType(source, R.id.notification_content, "field 'txContent'", TextView.class);
    target.txDateTime = Utils.findRequiredViewAsType(source, R.id.notification_time, "field 'txDateTime'", TextView.class);
    target.txContinue = Utils.findRequiredViewAsType(source, R.id.tx_continue, "field 'txContinue'", TextView.class);
    target.notificationRootView = Utils.findRequiredView(source, R.id.view_notification_root, "field 'notificationRootView'");
  }

  @Override
  public void unbind() {
    NotificationViewHolder target = this.target;
    // A binding can be cleared only once. The guard throws on a repeat call, and the local copy
    // keeps the holder available while its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUnread = null;
      target.txTitle = null;
      target.txContent = null;
      target.txDateTime = null;
      target.txContinue = null;
      target.notificationRootView = null;
  }
}
