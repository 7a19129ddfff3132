package com.zensarix.business.model

/**
 * Only refreshToken is non-null; token and every flag may be absent.
 */
data class JwtToken(
    val token: String?, val refreshToken: String, val driverLicense: Boolean?,
    val showUsageTracing: Boolean?, val showDriverLicense: Boolean?, val showEmailPage: Boolean?,
    val showPhoneNumPage: Boolean?, val showMarketingCommunication: Boolean?, val showInsurancePage: Boolean?,
    val showTermsOfServicePage: Boolean?, val showRiderAgeDeclare: Boolean?, val isNewUser: Boolean?,
    val userId: Long?, val cityCode: String?, val citySetting: CitySetting?,
    // The server asks for the rider's full account details (the rider-info screens) when true.
    val accountForceFullInfo: Boolean? = null)
