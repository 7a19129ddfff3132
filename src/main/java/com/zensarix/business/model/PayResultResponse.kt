/*
 * Carries the outcome of a payment request; every field is nullable, so callers must null-check
 * each one, and paymentCharges and data are untyped values.
 */
package com.zensarix.business.model

data class PayResultResponse(
    val active: Int?,
    val toPay: Int?,
    val paymentIntentId: String?,
    val status : String?,
    val redirectUrl : String?,
    val clientSecret: String?,
    val ephemeralKey: String?,
    val customerId: String?,
    val paymentMethodConfigId: String?,
    val paymentCharges: Any?,
    val publishableKey: String?,
    val data: Any?
)
