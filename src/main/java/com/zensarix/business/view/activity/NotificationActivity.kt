/*
 * Lists the user's Leanplum inbox messages, newest first, and opens a message's action URL when it
 * is tapped. init creates the NotificationAdapter with this activity as its click listener,
 * attaches it to the ButterKnife-bound list and fills it once. Taps come back through
 * onNotificationClicked. Messages are marked read only in onDestroy, so their read state changes
 * after the user leaves, not while the list is shown.
 */
package com.zensarix.business.view.activity

import android.net.Uri
import android.view.View
import android.widget.ListView
import butterknife.BindView
import com.hhyu.neuron.R
import com.leanplum.Leanplum
import com.leanplum.LeanplumInboxMessage
import com.leanplum.LeanplumInboxProxy
import com.zensarix.business.view.adapter.NotificationAdapter
import com.zensarix.business.view.adapter.NotificationClickListener

class NotificationActivity : BaseActivity(), NotificationClickListener {
    @BindView(R.id.list_notification_items)
    lateinit var notificationList: ListView
    private var adapter: NotificationAdapter? = null

    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Mark all inbox messages as read.
     */
    private fun markAllMessagesRead() {
        for (i in Leanplum.getInbox().allMessages()) {
            LeanplumInboxProxy(i).read()
        }
    }

    /**
     * Load notifications.
     */
    private fun loadNotifications() {
        // Sorted by deliveryTimestamp in descending order, so timestamps 100, 300 and 200 display
        // as 300, 200, 100.
        val inboxMessagesAll = Leanplum.getInbox().allMessages()
        showNotifications(
            inboxMessagesAll.sortedWith(
                compareByDescending<LeanplumInboxMessage> { it.deliveryTimestamp }
            )
        )
    }

    /**
     * Show notifications.
     * @param notifications Leanplum notifications
     */
    private fun showNotifications(notifications: List<LeanplumInboxMessage>) {
        // Does nothing while the adapter is still null, that is, before init has run.
        adapter?.setNotifications(notifications)
    }

    /**
     * How to handle notification click?
     * @param notification Leanplum notification
     */
    override fun onNotificationClicked(notification: LeanplumInboxMessage) {
        val messageProxy = LeanplumInboxProxy(notification)
        // Tapping a message without a supported open action does nothing.
        if (messageProxy.isOpenActionSupport()) {
            LeanplumInboxProxy.Companion.openLeanPlumMessageUrl(this, Uri.parse(messageProxy.actionUrl.toString()))
        }
    }

    /** @inheritDoc  */
    override fun init() {
        adapter = NotificationAdapter(
            this,
            this
        )
        notificationList.adapter = adapter
        loadNotifications()
    }

    /** @inheritDoc  */
    override fun onDestroy() {
        // Marks every inbox message read as the screen closes, whether or not it was tapped.
        markAllMessagesRead()
        super.onDestroy()
    }

    /** @inheritDoc  */
    override fun getLayoutId(): Int {
        return R.layout.activity_notification
    }

    /** @inheritDoc  */
    override fun getScreenName(): String {
        return "notification_screen"
    }
}
