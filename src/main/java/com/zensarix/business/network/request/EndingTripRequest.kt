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
    // The form the older home screen ends a trip in: the return station, the fee confirmation and
    // the parking photo.
    val returnStationId: Long? = null,
    val isConvenienceFeeConfirmed: Boolean? = null,
    val scooterImageId: String? = null,
    // Set only by the older ride screens when the rider picked the vehicle up; null is not sent.
    val pickedUp: Boolean? = null,
)
