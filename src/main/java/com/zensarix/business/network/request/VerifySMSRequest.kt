/*
 * Pairs a mobile number with the SMS code entered for it, for verification.
 */
package com.zensarix.business.network.request

class VerifySMSRequest(
    val mobile: String,
    val verifyCode: String
)
