package com.zensarix.business.ui.reward.coupon

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemEmptyCouponBinding

/**
 * The row CouponAdapter shows for the empty placeholder.
 */
class EmptyCouponViewHolder(binding: ItemEmptyCouponBinding) : RecyclerView.ViewHolder(binding.root)
