/*
 * Callers submit whole lists, and the DIFF callback decides which rows to insert, remove, move or
 * bind again. Each row then binds its OrderDetailItem.
 */
package com.zensarix.business.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.hhyu.neuron.R
import com.zensarix.business.model.OrderDetailItem
import com.zensarix.business.view.holder.OrderItemViewHolder

/**
 * The fare rows of an order, one [OrderItemViewHolder] each.
 */
class OrderItemAdapter : ListAdapter<OrderDetailItem, OrderItemViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemViewHolder =
        OrderItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_order_item, parent, false))

    override fun onBindViewHolder(holder: OrderItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<OrderDetailItem>() {
            // Rows match by itemDesc, so two items with the same description count as one row. A
            // changed description counts as a removal plus an insertion.
            override fun areItemsTheSame(oldItem: OrderDetailItem, newItem: OrderDetailItem) =
                oldItem.itemDesc == newItem.itemDesc

            // For matched rows, equals of OrderDetailItem decides whether the row is bound again.
            override fun areContentsTheSame(oldItem: OrderDetailItem, newItem: OrderDetailItem) = oldItem == newItem
        }
    }
}
