package com.zensarix.business.ui.reward.coupon

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemCouponHeaderBinding

/**
 * A header row of [CouponHeaderAdapter]; its content comes from the layout, so it binds no data.
 */
class CouponViewHolder(binding: ItemCouponHeaderBinding) : RecyclerView.ViewHolder(binding.root)

/** Header items are of any type; equal items count as the same row with the same content. */
object VoucherDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
