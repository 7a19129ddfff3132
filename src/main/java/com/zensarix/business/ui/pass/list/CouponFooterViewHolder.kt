package com.zensarix.business.ui.pass.list

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.CouponFooterBinding

/**
 * The footer row of [CouponFooterAdapter]; it shows no item data, so it has nothing to bind.
 */
class CouponFooterViewHolder(binding: CouponFooterBinding) : RecyclerView.ViewHolder(binding.root)

/** The footer's items carry no display data; equal items count as the same row. */
object CouponFooterDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
