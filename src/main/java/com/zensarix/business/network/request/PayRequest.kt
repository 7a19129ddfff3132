/*
 * Adds a private amount, defaulting to 0.0; token and paymentMethod must be passed, even as null.
 */
package com.zensarix.business.network.request

class PayRequest(private val amount: Double? = 0.0, token: String?, paymentMethod: String?) :
    BasePayRequest(token, paymentMethod)
