/*
 * Nullable country code, city code and City from a geographic lookup.
 */
package com.zensarix.business.model

data class GeoCountryResponse (
    val countryCode: String?,
    val cityCode: String?,
    val city: City?,
)
