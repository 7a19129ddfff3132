/*
 * Open base for payment requests; token and paymentMethod both default to null.
 */
package com.zensarix.business.network.request

open class BasePayRequest(
   val token: String? = null,
   val paymentMethod: String? = null
)
