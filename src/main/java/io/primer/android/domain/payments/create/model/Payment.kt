/*
 * Pairs a payment identifier with its order identifier in one immutable value.
 */
package io.primer.android.domain.payments.create.model

data class Payment(val id: String, val orderId: String)
