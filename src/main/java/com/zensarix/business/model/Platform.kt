/*
 * Lists social platforms with their display labels and maps a label back to its entry.
 */
package com.zensarix.business.model

enum class Platform(
    val displayName: String,
) {
    TIKTOK(displayName = "TikTok"),
    INSTAGRAM(displayName = "Instagram"),
    YOUTUBE(displayName = "Youtube"),
    FACEBOOK(displayName = "Facebook"),
    TWITTER(displayName = "Twitter"),
    WHATSAPP(displayName = "Whatsapp"),
    LINKEDIN(displayName = "LinkedIn");

    companion object {
        /**
         * The match is exact and case-sensitive, so "tiktok" finds nothing. A null or unknown
         * label returns null.
         */
        fun fromDisplayName(displayName: String?) =
            values().find { it.displayName == displayName }
    }
}
