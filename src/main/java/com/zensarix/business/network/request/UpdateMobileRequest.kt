/*
 * Request body pairing a new mobile number with its SMS code.
 */
package com.zensarix.business.network.request

data class UpdateMobileRequest(
    val mobile: String,
    val smsCode: String
)
