package com.zensarix.business.network.request

/**
 * Both coordinates are nullable, so a record can be built without a known position. The older
 * home screen also names the action that caused the record and the device; null fields are left
 * out of the body.
 */
data class LocationRecordRequest(
    val latitude: Double?,
    val longitude: Double?,
    val action: String? = null,
    val deviceId: String? = null
)
