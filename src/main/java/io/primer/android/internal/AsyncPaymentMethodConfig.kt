/*
 * Pairs a payment method configuration ID with a locale string.
 */
package io.primer.android.internal

data class AsyncPaymentMethodConfig(
    val paymentMethodConfigId: String,
    val locale: String,
)
