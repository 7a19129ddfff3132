/*
 * Binds paged notifications to item views and passes taps to a callback set by the owning screen.
 * NotificationDiffCallback compares items between page updates.
 */
package com.zensarix.business.ui.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.model.Notification
import databinding.ItemNotificationBinding

class NotificationAdapter : PagingDataAdapter<Notification, NotificationViewHolder>(
    NotificationDiffCallback
) {

    var onItemClick: ((Notification) -> Unit)? = null


    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // getItem returns null for placeholders, so nothing is bound for them and they get no
        // click listener.
        getItem(position)?.also {
            holder.bind(it)
            holder.itemView.setOnSafeClickListener {
                // The position is read at click time, not captured at bind, so a tap after the
                // list has shifted resolves to the item shown now. NO_POSITION, as during removal,
                // makes the tap do nothing.
                holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { getItem(it) }?.also {
                    onItemClick?.invoke(it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        return NotificationViewHolder(
            ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

}
