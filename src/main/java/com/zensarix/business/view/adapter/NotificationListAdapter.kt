/*
 * Feeds notifications to a list view through the BaseAdapter row-recycling pattern. setData swaps
 * in a new list and asks for a redraw, and getView then reuses recycled rows along with their
 * cached NotificationViewHolder.
 */
package com.zensarix.business.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.hhyu.neuron.R
import com.zensarix.business.model.Notification
import com.zensarix.business.view.holder.NotificationViewHolder

class NotificationListAdapter(private val context: Context) : BaseAdapter() {

    private val notifications = mutableListOf<Notification>()

    fun setData(data: List<Notification>) {
        notifications.clear()
        notifications.addAll(data)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = notifications.size

    override fun getItem(position: Int): Notification? = notifications[position]

    /**
     * Ids are just positions, so an id does not stay with a notification when the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var row = convertView
        val holder: NotificationViewHolder

        // A row is inflated only when none is recycled. Its holder is stored in the row's tag so
        // that a recycled row brings it back through the cast in the else branch.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.item_notification, null, false)
            holder = NotificationViewHolder(row!!, context)
            row.tag = holder
        } else {
            holder = row.tag as NotificationViewHolder
        }

        val notification = getItem(position)
        holder.populate(notification!!)
        return row
    }
}
