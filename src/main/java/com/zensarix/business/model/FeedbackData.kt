/*
 * Groups feedback subjects with two title texts, all optional and null by default.
 */
package com.zensarix.business.model

data class FeedbackData(
    val config: List<FeedbackSubject>?= null,
    val requiredTitle: String?= null,
    val topTitle: String?= null,
)
