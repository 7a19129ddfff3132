/*
 * Binds one notification row into views found by ButterKnife, either an app Notification through
 * populate or an inbox message through bindNotification. It is a plain object, not a RecyclerView
 * holder, and it keeps the given context for opening links. Both paths show an unread icon for
 * unread items and use the same date format.
 */
package com.zensarix.business.view.holder

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.hhyu.neuron.R
import com.leanplum.LeanplumInboxMessage
import com.leanplum.LeanplumInboxProxy
import com.zensarix.business.model.Notification
import com.zensarix.business.view.adapter.NotificationClickListener
import com.zensarix.business.util.DateFormatter

class NotificationViewHolder(view: View, private val context: Context) {


    @BindView(R.id.notification_title)
    lateinit var txTitle: TextView

    @BindView(R.id.notification_content)
    lateinit var txContent: TextView

    @BindView(R.id.notification_time)
    lateinit var txDateTime: TextView

    @BindView(R.id.tx_continue)
    lateinit var txContinue: TextView

    @BindView(R.id.iv_unread)
    lateinit var ivUnread: ImageView

    @BindView(R.id.view_notification_root)
    lateinit var notificationRootView: View

    init {
        ButterKnife.bind(this, view)
    }

    /** Binds one of the app's own notifications, which have no continue link here. */
    fun populate(notification: Notification) {
        txContent.text = notification.content
        txDateTime.text = DateFormatter.format(notification.createdAt, DateFormatter.notificationDateFormat())
        txTitle.text = notification.title
        // INVISIBLE rather than GONE keeps the icon's space in the layout for read items.
        ivUnread.visibility = if (notification.read) View.INVISIBLE else View.VISIBLE
        txContinue.visibility = View.GONE
    }

    fun bindNotification(message: LeanplumInboxMessage, listener: NotificationClickListener?) {
        txContent.text = message.subtitle
        txDateTime.text = DateFormatter.format(message.deliveryTimestamp, DateFormatter.notificationDateFormat())
        txTitle.text = message.title
        ivUnread.visibility = if (message.isRead) View.INVISIBLE else View.VISIBLE

        // The continue link shows only when the message carries a URL. Tapping it opens that URL
        // only when the context is an Activity; otherwise the tap does nothing.
        txContinue.visibility = if (!LeanplumInboxProxy(message).isURLIncluded()) View.GONE else View.VISIBLE
        txContinue.setOnClickListener {
            if (context is Activity)
                LeanplumInboxProxy(message).openURL(context)
        }

        // A tap anywhere else on the row goes to the optional listener, together with the message.
        notificationRootView.setOnClickListener {
            listener?.onNotificationClicked(message)
        }
    }
}
