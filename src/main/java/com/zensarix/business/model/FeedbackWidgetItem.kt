/*
 * Immutable selectable entry within a widget: id, title, placeholder and key.
 */
package com.zensarix.business.model

data class FeedbackWidgetItem(
    val id: Long = 0,
    val title: String? = null,
    val placeholder: String? = null,
    val key: String? = null,
)
