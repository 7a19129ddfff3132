package com.zensarix.business.network.request

/**
 * The AR fields default to null and the two flags to false, so a non-AR end needs only the first
 * two arguments.
 */
data class EndingTripRequest(
    val acceptHelmetReplacementFee: Boolean?,
    val stationQrCode: String?,
    val arAccuracy: Double? = null,
    val arLatitude: Double? = null,
    val arLongitude: Double? = null,
    val deviceSupportARCore: Boolean = false,
    val skipRealtimeParking: Boolean = false
)
