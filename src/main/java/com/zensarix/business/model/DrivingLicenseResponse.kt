/*
 * Holds the fields of a licence OCR result and maps them to one DrivingLicenseStatus.
 */
package com.zensarix.business.model

data class DrivingLicenseResponse(
    val ageEligibility: String?,
    val dob: String?,
    val firstName: String?,
    val lastName: String?,
    val licenseCountry: String?,
    val licenseExpired: Boolean?,
    val licenseNumber: String?,
    val ocrStatus: String?,
) {
    val drivingLicenseStatus: DrivingLicenseStatus
        get() {
            // The branches are tried in order, so "UNDER" takes priority over expiry. "ABOVE" with
            // a null licenseExpired falls through to UNABLE_AUTH, as does any ocrStatus other than
            // "VERIFY_SUCCEED". EXIST is never returned here.
            return when {
                ocrStatus == "VERIFY_SUCCEED" && ageEligibility == "ABOVE" && licenseExpired == false -> DrivingLicenseStatus.SUCCESS
                ocrStatus == "VERIFY_SUCCEED" && ageEligibility == "UNDER" -> DrivingLicenseStatus.UNDER_AGE
                ocrStatus == "VERIFY_SUCCEED" && licenseExpired == true -> DrivingLicenseStatus.EXPIRED
                else -> DrivingLicenseStatus.UNABLE_AUTH
            }
        }
}
