package com.zensarix.business.model

/**
 * Produced by DrivingLicenseResponse from ocrStatus, ageEligibility and licenseExpired.
 */
enum class DrivingLicenseStatus {
    /** succeed */
    SUCCESS,
    /** under age*/
    UNDER_AGE,
    /** license expired*/
    EXPIRED,
    EXIST,
    /** unable authenticating*/
    UNABLE_AUTH
}
