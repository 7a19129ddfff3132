/*
 * Holds one GPS sample where every field may be null, including tripId and groupTripId, which have
 * different types.
 */
package com.zensarix.business.network.request

data class TrackingUserGpsRequest(
    val latitude: Double?, val longitude: Double?, val fixedTime: Long?, val speed: Double?,
    val accuracy: Double?, val tripId: Long?, val groupTripId: String?
)
