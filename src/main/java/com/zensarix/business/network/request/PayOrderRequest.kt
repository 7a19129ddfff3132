/*
 * Both token and payment method default to null, so it can be built with no arguments.
 */
package com.zensarix.business.network.request

data class PayOrderRequest(
    val token: String? = null,
    val paymentMethod: String? = null
)
