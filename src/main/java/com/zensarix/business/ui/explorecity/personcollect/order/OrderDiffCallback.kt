/*
 * Diff rule for lists of product orders. Orders with the same id are the same row, and any other
 * difference, compared through equals, makes that row rebind.
 */
package com.zensarix.business.ui.explorecity.personcollect.order

import androidx.recyclerview.widget.DiffUtil
import com.zensarix.business.model.ProductOrderDetail

class OrderDiffCallback : DiffUtil.ItemCallback<ProductOrderDetail>() {
    override fun areItemsTheSame(oldItem: ProductOrderDetail, newItem: ProductOrderDetail): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ProductOrderDetail, newItem: ProductOrderDetail): Boolean =
        oldItem == newItem
}
