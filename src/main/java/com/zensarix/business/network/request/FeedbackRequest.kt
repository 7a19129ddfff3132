package com.zensarix.business.network.request

/**
 * Sends several feedback items together under one id.
 */
data class FeedbackRequest(
    val id: Long,
    val items: List<FeedbackRequestItem>
)
