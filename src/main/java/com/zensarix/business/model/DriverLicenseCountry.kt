/*
 * Describes a selectable licence country, with its name resource and tips.
 */
package com.zensarix.business.model

import androidx.annotation.StringRes

data class DriverLicenseCountry(
    val countryCode: DriverLicenseCountryCode,
    @StringRes val countryNameRes: Int,
    val tips: String,
) {
    val isSupportScan: Boolean
        get() {
            // Only UK and NIR support scanning; EU, IDP and Other give false.
            return mutableListOf(DriverLicenseCountryCode.UK, DriverLicenseCountryCode.NIR).contains(countryCode)
        }
}
