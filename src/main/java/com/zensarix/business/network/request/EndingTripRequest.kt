package com.zensarix.business.network.request

/**
 * The AR fields default to null and the two flags to false, so a non-AR end needs only the first
 * two arguments.
 */
data class EndingTripRequest(
    val acceptHelmetReplacementFee: Boolean? = null,
    val stationQrCode: String? = null,
    val arAccuracy: Double? = null,
    val arLatitude: Double? = null,
    val arLongitude: Double? = null,
    val deviceSupportARCore: Boolean = false,
    val skipRealtimeParking: Boolean = false,
    // The form the trip-center end uses: the parking photo and the rider's own location.
    val parkingPhotoTaken: Boolean? = null,
    val parkingPhotoId: String? = null,
    val locationAccuracy: Double? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val useARCore: Boolean? = null,
    val parkingPhotoSkipped: Boolean? = null,
)
