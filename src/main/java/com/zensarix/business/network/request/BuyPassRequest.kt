/*
 * Carries a pass purchase; token, payment method and event source default to null.
 */
package com.zensarix.business.network.request

data class BuyPassRequest(
    val passId: Long?,
    val subscribe: Boolean,
    val startTomorrow: Boolean,
    val token: String? = null,
    val paymentMethod: String? = null,
    val passEventSource: String? = null
)
