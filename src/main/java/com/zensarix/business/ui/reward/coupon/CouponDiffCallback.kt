package com.zensarix.business.ui.reward.coupon

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.zensarix.business.model.Coupon
import com.zensarix.business.model.CouponModel

/**
 * Coupons are the same item when their ids match; the empty placeholder is the same as itself.
 */
object CouponDiffCallback : DiffUtil.ItemCallback<CouponModel>() {
    override fun areItemsTheSame(oldItem: CouponModel, newItem: CouponModel): Boolean =
        if (oldItem is Coupon && newItem is Coupon) oldItem.id == newItem.id else oldItem === newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: CouponModel, newItem: CouponModel): Boolean =
        oldItem == newItem
}
