/*
 * One entry of FeedbackRequest.items: a type, a key and an untyped value, each optional.
 */
package com.zensarix.business.network.request

data class FeedbackRequestItem(
    val type: String? = null,
    val value: Any? = null,
    val key: String? = null
)
