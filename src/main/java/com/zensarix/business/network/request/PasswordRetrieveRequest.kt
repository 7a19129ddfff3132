/*
 * Holds the mobile, country code, code and new password for a password-reset request.
 */
package com.zensarix.business.network.request

class PasswordRetrieveRequest(
    private val mobile: String?,
    private val countryCode: String?,
    private val code: String?,
    private val password: String?
) {
}
