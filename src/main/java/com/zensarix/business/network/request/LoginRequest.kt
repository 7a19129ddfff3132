package com.zensarix.business.network.request

/**
 * Phone login with the SMS code; the same body fields as [OtpLoginRequest].
 */
data class LoginRequest(
    val username: String?,
    val password: String?,
    val deviceId: String?
)
