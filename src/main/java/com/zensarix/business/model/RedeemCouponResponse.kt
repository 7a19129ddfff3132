package com.zensarix.business.model

/**
 * Every field is nullable, so callers must handle a missing coupon. A coupon with details also
 * carries a title, a body and a link (a deep link or a web page).
 */
data class RedeemCouponResponse(
    val code: String?,
    val type: String?,
    val coupon: Coupon?,
    val title: String? = null,
    val body: String? = null,
    val url: String? = null,
)
