package com.zensarix.business.network.request

/**
 * Merges the signed-in account into the one that owns the verified phone number.
 */
data class AccountMergeRequest(
    val countryCode: String?,
    val phoneNumber: String?,
    val verificationCode: String?
)
