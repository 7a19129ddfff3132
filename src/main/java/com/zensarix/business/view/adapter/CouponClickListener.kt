package com.zensarix.business.view.adapter

import com.zensarix.business.model.Coupon

/**
 * Told when a coupon row is tapped; the coupon is null when the row was never bound.
 */
interface CouponClickListener {
    fun onCouponClicked(coupon: Coupon?)
}
