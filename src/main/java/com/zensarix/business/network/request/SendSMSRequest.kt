/*
 * Carries country code and mobile, while recaptchaToken may be omitted and defaults to null.
 */
package com.zensarix.business.network.request

data class SendSMSRequest(val countryCode: String?, val mobile: String?, val recaptchaToken: String? = null)
