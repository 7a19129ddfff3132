/*
 * Pairs a nullable token and payment method with a required, non-null group flag.
 */
package com.zensarix.business.network.request

data class PayTemporaryHoldRequest(
    val token: String?,
    val paymentMethod: String?,
    val group: Boolean
)
