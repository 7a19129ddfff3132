/*
 * Pairs an optional latitude and longitude with a required Long createdAt and a nullable action.
 */
package com.zensarix.business.network.request

data class TrackingMapRecordRequest(
    val latitude: Double?, val longitude: Double?,
    val createdAt: Long, val action: String?
)
