package com.zensarix.business.model

import java.io.Serializable

/**
 * The rider's details for the ride insurance as the rider-info screens collect them: the name,
 * the driving licence number and its country, and the birthday. Serializable, so it travels as an
 * intent extra ("user_insurance_info").
 */
data class UserInsuranceModel(
    val fullName: String? = null,
    val driverLicense: String? = null,
    val driverLicenseCountry: String? = null,
    val birthday: String? = null
) : Serializable
