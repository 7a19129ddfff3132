package com.zensarix.business.util

import android.net.Uri

/**
 * The policy pages the sign-up and settings screens open, served from the app's server host.
 */
object HelpLinkProvider {

    @get:JvmName("instance")
    val instance: HelpLinkProvider
        get() = this

    private fun page(path: String) = SharedPreferenceMgr.getInstance().getServerHost().trimEnd('/') + path

    fun getPrivacyPolicyUrl(): String = page("/privacy-policy")

    fun getTermsOfServiceUrl(): String = page("/terms-of-service")

    fun getCookiePolicyUrl(): String = page("/cookie-policy")

    fun privacyPolicyUrl(): String = getPrivacyPolicyUrl()

    fun privacyUrl(): String = getPrivacyPolicyUrl()

    fun termsOfServiceUrl(): String = getTermsOfServiceUrl()

    fun termsUrl(): String = getTermsOfServiceUrl()

    /** The bad-parking report page for the vehicle with [qrCode]. */
    fun getBadParkingReportUrl(qrCode: String): String = page("/bad-parking?qrCode=" + Uri.encode(qrCode))

    /** The riding rules of the rider's city. */
    fun getRidingRulesUrl(): String = page("/riding-rules")

    /** The help centre page that the riding warnings' "learn more" opens. */
    fun getHelpLink(): String = page("/help")

    /** The page on passes that renew by themselves, opened before such a pass's renewal is turned off. */
    fun autoRenewUrl(): String = page("/pass-auto-renew")
}
