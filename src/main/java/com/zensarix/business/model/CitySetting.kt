/*
 * Per-city feature switches; every Boolean defaults to false and rideInsurance defaults to null.
 */
package com.zensarix.business.model

data class CitySetting(
    val showExploreCity: Boolean = false,
    val showGBGIDScan: Boolean = false,
    val rideInsurance: String? = null,
    val showReportMisparkedView: Boolean = false,
    val realtimeParkingPhoto: Boolean = false,
    val enableSocialContentComment: Boolean = false
)
