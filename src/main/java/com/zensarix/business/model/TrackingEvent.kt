/*
 * One tracking event as sent to the server when syncing.
 */
package com.zensarix.business.model

data class TrackingEvent(
    val userId: Long?,
    val deviceId: String?,
    val deviceTime: Long,
    val tripId: Long?,
    val event: String,
    val content: String?,
)
