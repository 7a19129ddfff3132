/*
 * Payment request body: optional amount defaulting to zero, payable id, type, platform.
 */
package com.zensarix.business.network.request

data class CommonPayRequest (
    val amount:Double? = 0.0,
    val payableId : Long?,
    val type:String,
    val paymentPlatform:String
)
