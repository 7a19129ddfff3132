/*
 * Snapshot of a user's wallet. Every amount defaults to zero, and the card and coupon lists
 * default to null.
 */
package com.zensarix.business.model

data class Wallet(
    val balance: Double = 0.0,
    val cash: Double = 0.0,
    val credit: Double = 0.0,
    val couponBalance: Double = 0.0,
    val cards: List<PaymentCard>? = null,
    val needNotifyForIncentive: Boolean = false,
    val coupons: List<Coupon>? = null,
    var couponNumber: Int? = null
)
