package com.zensarix.business.util

/**
 * The policy and safety pages the older screens open; the addresses come from HelpLinkProvider.
 */
object PolicyUrls {

    fun getPrivacyPolicyUrl(): String = HelpLinkProvider.getPrivacyPolicyUrl()

    fun privacyPolicyUrl(): String = getPrivacyPolicyUrl()

    fun getTermsUrl(): String = HelpLinkProvider.getTermsOfServiceUrl()

    fun cookiePolicyUrl(): String = HelpLinkProvider.getCookiePolicyUrl()

    fun safetyCenterUrl(): String = SharedPreferenceMgr.getInstance().getServerHost().trimEnd('/') + "/safety-center"
}
