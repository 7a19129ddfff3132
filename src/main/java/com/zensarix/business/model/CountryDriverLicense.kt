/*
 * Immutable holder of a DriverLicenseCountryCode, an Int countryNameRes and tips text.
 */
package com.zensarix.business.model

class CountryDriverLicense(val countryCode: DriverLicenseCountryCode, val countryNameRes: Int, val tips: String)
