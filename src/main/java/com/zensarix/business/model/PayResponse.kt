package com.zensarix.business.model

/**
 * Response for Trips Pay.
 */
data class PayResponse(
    val paymentIntentId: String?,
    val redirectUrl: String?,
    val status: String?
)
