/*
 * Result of paying for a pass: payment intent id, status and pass data.
 */
package com.zensarix.business.model

data class PassPayResponse(
        val paymentIntentId: String?,
        val status: String?,
        val data: PassPayData?
)
