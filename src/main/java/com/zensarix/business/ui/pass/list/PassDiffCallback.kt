package com.zensarix.business.ui.pass.list

import androidx.recyclerview.widget.DiffUtil
import com.zensarix.business.model.Pass

/**
 * Passes are the same item when their ids match.
 */
object PassDiffCallback : DiffUtil.ItemCallback<Pass>() {

    override fun areContentsTheSame(oldItem: Pass, newItem: Pass) = oldItem == newItem

    override fun areItemsTheSame(oldItem: Pass, newItem: Pass) = oldItem.id == newItem.id

}
