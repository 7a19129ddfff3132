/*
 * Immutable feedback topic with id, title, key and an optional widget list.
 */
package com.zensarix.business.model

data class FeedbackSubject(
    val id: Long = 0,
    val title: String? = null,
    val key: String? = null,
    val widgets: List<FeedbackWidgetModel>? = null,
)
