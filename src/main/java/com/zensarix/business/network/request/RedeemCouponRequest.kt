/*
 * Wraps a single non-null coupon code string and carries no other field.
 */
package com.zensarix.business.network.request

data class RedeemCouponRequest(
	val code: String
)
