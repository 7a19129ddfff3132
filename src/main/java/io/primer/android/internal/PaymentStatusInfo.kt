/*
 * Carries a payment method token; transactionStatus is a constructor parameter only, not a stored
 * property.
 */
package io.primer.android.internal

internal class PaymentStatusInfo(
    val paymentMethodToken: String,
    transactionStatus: String
)
