package com.zensarix.business.ui.notification

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.business.model.Notification
import com.zensarix.business.util.DateFormatter
import databinding.ItemNotificationBinding

/**
 * One row of [NotificationAdapter]: title, content, time, and a dot while the notification is
 * unread.
 */
class NotificationViewHolder(private val binding: ItemNotificationBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(notification: Notification) {
        binding.notificationTitle.text = notification.title
        binding.notificationContent.text = notification.content
        binding.notificationTime.text = DateFormatter.format(notification.createdAt, DateFormatter.notificationDateFormat())
        binding.ivUnread.visibility = if (notification.read) View.INVISIBLE else View.VISIBLE
    }
}

/** Rows are the same notification when their ids match. */
object NotificationDiffCallback : DiffUtil.ItemCallback<Notification>() {

    override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean = oldItem == newItem
}
