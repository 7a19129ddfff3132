/*
 * Wraps a list of tracking GPS points to send in one request.
 */
package com.zensarix.business.network.request

data class BatchUserGpsRequest (
    val points: List<TrackingUserGpsRequest>
)
