/*
 * Holds trip fields as display-ready strings; orderId defaults to 0 when omitted.
 */
package com.zensarix.business.model

data class MalfunctionTripModel (
    val tripId:Long,
    val vehicleType:String,
    val title:String,
    val startTime:String,
    val inTrip:Boolean,
    val amount:String?,
    val orderId: Long = 0,
    val qrCode:String,
    val reportUrl:String
) {
    /**
     * True only for an exact, case-sensitive "EBIKE" match.
     */
    val isEbike:Boolean
        get() = vehicleType == "EBIKE"
}
