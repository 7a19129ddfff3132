/*
 * Settings for one country: terms and policy URLs, and whether driver licences are checked.
 */
package com.zensarix.business.model

class CountryConfig(
    val countryCode: CountryCode,
    val termServiceUrl: String,
    val policyUrl: String,
    val checkDriverLicense: Boolean
)
