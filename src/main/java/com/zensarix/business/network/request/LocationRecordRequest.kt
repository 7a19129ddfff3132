package com.zensarix.business.network.request

/**
 * Both coordinates are nullable, so a record can be built without a known position.
 */
data class LocationRecordRequest(val latitude: Double?, val longitude: Double?)
