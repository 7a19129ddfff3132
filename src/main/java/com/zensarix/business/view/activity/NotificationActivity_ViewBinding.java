/*
 * Binds NotificationActivity's notificationList field to the ListView under source and attaches no
 * listeners. unbind nulls that field and may be called once per binding instance.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    // Throws unless list_notification_items exists and is a ListView.
    target.notificationList = Utils.findRequiredViewAsType(source, R.id.list_notification_items, "field 'notificationList'", ListView.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // A repeat call finds target already null and throws instead of clearing the activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationList = null;
  }
}
