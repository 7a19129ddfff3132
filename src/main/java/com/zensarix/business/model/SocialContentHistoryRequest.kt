/*
 * Carries a content id with two nullable play-duration figures, all Long.
 */
package com.zensarix.business.model

data class SocialContentHistoryRequest(
    val contentId: Long?,
    val playDuration: Long?,
    val playDurationRate: Long?
)
