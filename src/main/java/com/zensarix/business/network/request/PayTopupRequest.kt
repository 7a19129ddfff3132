/*
 * Amount defaults to 0.0 but may still be null, while token and payment method have no default.
 */
package com.zensarix.business.network.request

data class PayTopupRequest(
	val amount: Double? = 0.0,
	val token: String?,
	val paymentMethod: String?
)
