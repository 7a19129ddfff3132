package com.zensarix.business.util

/**
 * The policy and safety pages the older screens open; the addresses come from HelpLinkProvider.
 */
object PolicyUrls {

    fun getPrivacyPolicyUrl(): String = HelpLinkProvider.getPrivacyPolicyUrl()

    fun privacyPolicyUrl(): String = getPrivacyPolicyUrl()

    fun getTermsUrl(): String = HelpLinkProvider.getTermsOfServiceUrl()

    fun cookiePolicyUrl(): String = HelpLinkProvider.getCookiePolicyUrl()

    fun howToRideVideoUrl(): String = SharedPreferenceMgr.getInstance().getServerHost().trimEnd('/') + "/how-to-ride.mp4"

    fun safetyCenterUrl(): String = SharedPreferenceMgr.getInstance().getServerHost().trimEnd('/') + "/safety-center"

    /**
     * Layers of the various-zones how-to-ride animation that are kept hidden. The animation
     * assets (how_to_ride/various_zone.json) are not in this repository, so no layer is named yet.
     */
    val variousZoneUrls: List<String> = emptyList()

    /** Layers of the Canadian riding-rules animation that are kept hidden; see [variousZoneUrls]. */
    val ridingRulesCaUrls: List<String> = emptyList()
}
