/*
 * Diff rule for product lists: the same id means the same row, and any other difference, compared
 * through equals, rebinds it.
 */
package com.zensarix.business.ui.explorecity.storedetail.product

import androidx.recyclerview.widget.DiffUtil
import com.zensarix.business.model.ProductDetail

object ProductDiffCallback : DiffUtil.ItemCallback<ProductDetail>() {
    override fun areItemsTheSame(oldItem: ProductDetail, newItem: ProductDetail): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ProductDetail, newItem: ProductDetail): Boolean =
        oldItem == newItem
}
