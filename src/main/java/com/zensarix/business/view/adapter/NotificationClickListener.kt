package com.zensarix.business.view.adapter

import com.leanplum.LeanplumInboxMessage

/**
 * Told when a row of the notification inbox is tapped.
 */
interface NotificationClickListener {
    fun onNotificationClicked(notification: LeanplumInboxMessage)
}
