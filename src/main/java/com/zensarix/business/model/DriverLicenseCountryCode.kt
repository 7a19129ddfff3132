/*
 * Licence country codes; only UK and NIR enable scanning in DriverLicenseCountry.
 */
package com.zensarix.business.model

enum class DriverLicenseCountryCode {
    UK, NIR, EU, IDP, Other
}
