package com.zensarix.business.network.request

/**
 * Request model carrying the organization email to verify
 */
data class VerifyOrganizationEmail(
    val email: String
)
