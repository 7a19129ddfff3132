/*
 * Backs an AdapterView with its own copy of the inbox messages, which setNotifications replaces.
 * Each new row view stores a NotificationViewHolder in its tag. A recycled row reuses that holder
 * and is bound again to the message at its position, with the listener passed on every bind.
 */
package com.zensarix.business.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.hhyu.neuron.R
import com.leanplum.LeanplumInboxMessage
import com.zensarix.business.view.holder.NotificationViewHolder

/**
 * The Leanplum inbox of the notification screen, in the order given; a tap on a row goes to
 * [listener].
 */
class NotificationAdapter(private val context: Context, private val listener: NotificationClickListener?) :
    BaseAdapter() {

    private val notifications = mutableListOf<LeanplumInboxMessage>()

    fun setNotifications(data: List<LeanplumInboxMessage>) {
        notifications.clear()
        notifications.addAll(data)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = notifications.size

    override fun getItem(position: Int): LeanplumInboxMessage = notifications[position]

    /**
     * The position is the id, so an id does not follow its message once the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_notification_inbox, parent, false).also {
            it.tag = NotificationViewHolder(it, context)
        }
        (row.tag as NotificationViewHolder).bindNotification(getItem(position), listener)
        return row
    }
}
