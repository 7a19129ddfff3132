/*
 * Wraps a nullable list of UserMessage entries.
 */
package com.zensarix.business.model

data class UserMessageResponse (
    val messages: List<UserMessage>? = null
)
