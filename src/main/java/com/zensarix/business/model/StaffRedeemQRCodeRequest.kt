/*
 * Carries a single non-null order number string for a request.
 */
package com.zensarix.business.model

data class StaffRedeemQRCodeRequest(
    val orderNumber: String
)
