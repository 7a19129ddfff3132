/*
 * Wraps a list of TrackingMapRecordRequest entries so that many location records go out in one
 * body.
 */
package com.zensarix.business.network.request

data class LocationRecordBatchRequest(
    val locations: List<TrackingMapRecordRequest>
)
