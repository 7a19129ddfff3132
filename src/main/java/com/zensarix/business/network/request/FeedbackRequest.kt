package com.zensarix.business.network.request

/**
 * Sends several feedback items together under one id. The older feedback screen sends a subject
 * and its text instead; null fields are left out of the body.
 */
data class FeedbackRequest(
    val id: Long,
    val items: List<FeedbackRequestItem>,
    val subject: String? = null,
    val content: String? = null
) {
    constructor(subject: String, content: String) : this(0, emptyList(), subject, content)
}
