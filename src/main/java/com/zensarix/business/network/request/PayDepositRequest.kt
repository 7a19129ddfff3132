/*
 * Deposit payment payload where every field defaults to null and all but paymentMethod can be
 * reassigned.
 */
package com.zensarix.business.network.request

class PayDepositRequest(
    var cardId: String? = null,
    var stripeId: String? = null,
    var platform: String? = null,
    val paymentMethod: String? = null
)
