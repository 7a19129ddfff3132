/*
 * Feedback widget description; only required is mutable, so it can change after construction.
 */
package com.zensarix.business.model

data class FeedbackWidgetModel(
    val key: String? = null,
    val title: String? = null,
    val type: String? = null,
    var required: Boolean = false,
    val items: List<FeedbackWidgetItem>? = null,
    val placeholder: String? = null,
    val subtitle: String? = null,
    val vehicleType: String? = null,
)
