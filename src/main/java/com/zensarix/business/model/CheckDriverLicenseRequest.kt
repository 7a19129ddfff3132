package com.zensarix.business.model

/**
 * The rider's driving licence as the rider-info screens send it to be checked or saved: the
 * holder's name, the licence number, its country and the birthday. Null fields are left out.
 */
data class CheckDriverLicenseRequest(
    val fullName: String? = null,
    val driverLicense: String? = null,
    val driverLicenseCountry: String? = null,
    val birthday: String? = null
)
