package com.zensarix.business.util

/**
 * The policy pages the sign-up and settings screens open, served from the app's server host.
 */
object HelpLinkProvider {

    private fun page(path: String) = SharedPreferenceMgr.getInstance().getServerHost().trimEnd('/') + path

    fun getPrivacyPolicyUrl(): String = page("/privacy-policy")

    fun getTermsOfServiceUrl(): String = page("/terms-of-service")

    fun getCookiePolicyUrl(): String = page("/cookie-policy")
}
