/*
 * Pairs a nullable username and password with a withdrawAccountDeletion flag that defaults to
 * false.
 */
package com.zensarix.business.network.request

data class OtpLoginRequest(
    val username: String?,
    val password: String?,
    val withdrawAccountDeletion:Boolean = false
)
