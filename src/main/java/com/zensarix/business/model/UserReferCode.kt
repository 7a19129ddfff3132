/*
 * Pairs a referral code with optional sender and receiver promo codes.
 */
package com.zensarix.business.model

data class UserReferCode (
    val referCode: String? = null,
    val senderPromoCode: PromoCode? = null,
    val receiverPromoCode: PromoCode? = null
)
