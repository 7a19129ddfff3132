package com.zensarix.business.util

enum class NeuronDeepLink(val screen: String) {
    HOME("home"),
    PASS("pass"),
    EDUCATION("education"),
    REFERRAL("referral"),
    CARD("card"),
    WALLET("wallet"),
    CAFE("cafe"),
    NOTIFICATION("notification"),
    HELMET_SEFIE("helmetsefie"),
    EMAIL_VERIFY("emailverified"),
    WEBVIEW("webview"),
    SAFE_RIDER_QUIZ("safe-rider-quiz"),
    ATTRACTIONS("attractions"),
    SAFE_CENTER("safecenter"),
    GOOGLE_MAP("Google_map"),
    DRIVING_LICENSE("add-driving-license"),
    EMAIL_VERIFICATION("email-verification"),
    AGE_VERIFICATION("age-verification"),
    FEEDBACK("feedback"),
    RATES("rates");

    /**
     * Each constant is one shared instance, so params set here is seen by every later use of that
     * constant until replaced.
     */
    var params: Map<String, String>? = null

}
