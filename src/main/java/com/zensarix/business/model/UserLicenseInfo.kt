/*
 * Holds licence verification state plus an optional number and country, unverified by default.
 */
package com.zensarix.business.model

data class UserLicenseInfo (
    val verified: Boolean = false,
    val licenceNumber: String? = null,
    val licenceCountry: String? = null,
)
