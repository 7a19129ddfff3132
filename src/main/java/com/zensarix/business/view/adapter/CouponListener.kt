package com.zensarix.business.view.adapter

import com.zensarix.business.model.Coupon

/**
 * Told that a row of CouponAdapter was tapped; the coupon is null when the row was never bound.
 */
interface CouponListener {
    fun onCouponSelected(coupon: Coupon?)
}
