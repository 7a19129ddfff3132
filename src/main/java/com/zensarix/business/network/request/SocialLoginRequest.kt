/*
 * Requires accessToken and media, allows null referCode and email, and withdrawAccountDeletion
 * defaults to false.
 */
package com.zensarix.business.network.request

data class SocialLoginRequest(
    val accessToken: String,
    val media: String,
    val referCode: String?,
    val withdrawAccountDeletion: Boolean = false,
    val email: String?
)
