/*
 * Converts a stored tracking event row into the network model, copying the listed fields and
 * dropping the row id.
 */
package com.zensarix.business.model

import com.zensarix.business.db.entity.TrackingEventEntity

fun TrackingEventEntity.toTrackingEvent(): TrackingEvent {
    return TrackingEvent(
        userId = userId,
        deviceId = deviceId,
        deviceTime = deviceTime,
        tripId = tripId,
        event = event,
        content = content
    )
}
