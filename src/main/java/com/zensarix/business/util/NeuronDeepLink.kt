/*
 * Maps each deep-link destination to the screen string it stands for, and lets callers attach a
 * parameter map to a destination.
 */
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
    RATES("rates"),
    DEEP_LINK_STATEMENT("statement"),
    DEEP_LINK_VIEW_TRIP("view-trip"),
    DEEP_LINK_REWARDS("rewards"),
    DEEP_LINK_TERMS_OF_SERVICE("terms-of-service"),
    DEEP_LINK_PROMOTION("promotion"),
    DEEP_LINK_RIDE_PASS_QR("ride-pass-qr");

    /**
     * Each enum constant is a singleton, so this map is shared by every use of that constant and
     * keeps its value until it is reassigned; it starts as null.
     */
    var params: Map<String, String>? = null

}
