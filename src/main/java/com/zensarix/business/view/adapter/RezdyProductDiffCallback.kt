package com.zensarix.business.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.zensarix.business.model.RezdyProduct

/** Products are the same item when their product codes match. */
object RezdyProductDiffCallback : DiffUtil.ItemCallback<RezdyProduct>() {
    override fun areItemsTheSame(oldItem: RezdyProduct, newItem: RezdyProduct): Boolean =
        oldItem.productCode == newItem.productCode

    override fun areContentsTheSame(oldItem: RezdyProduct, newItem: RezdyProduct): Boolean = oldItem == newItem
}
