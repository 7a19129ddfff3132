package com.zensarix.business.model

/**
 * Every field is nullable, so callers must handle a missing coupon.
 */
data class RedeemCouponResponse(val code: String?, val type: String?, val coupon: Coupon?)
