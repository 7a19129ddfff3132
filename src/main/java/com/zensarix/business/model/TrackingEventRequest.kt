/*
 * Wraps a batch of tracking events as the sync request body.
 */
package com.zensarix.business.model

data class TrackingEventRequest(
    val data: List<TrackingEvent>,
)
