/*
 * Holds nullable address parts, filled by the PostalAddress toAddress extension.
 */
package com.zensarix.business.network.request

data class Address (
    val streetAddress: String?,
    val extendedAddress: String?,
    val countryCodeAlpha2: String?,
    val postalCode: String?,
    val region: String?
)
