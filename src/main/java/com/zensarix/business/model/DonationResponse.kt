/*
 * Pairs a donation with a toggle flag and a total amount.
 */
package com.zensarix.business.model

data class DonationResponse(
    val donation: Donation,
    val toggle: Boolean,
    val totalAmount: Double
)
