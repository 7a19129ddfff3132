/*
 * Names the screens a deep link can open, each with its lowercase string key.
 */
package com.zensarix.business.util

enum class DeepLinkScreen(val screen: String) {
    PASS("pass"),
    EDUCATION("education"),
    REFERRAL("referral"),
    HOME("home"),
    CARD("card")
}
