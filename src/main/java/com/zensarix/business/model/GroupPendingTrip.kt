/*
 * Holds a group's pending trips, pending order ids, a vehicle reservation and a live location
 * string.
 */
package com.zensarix.business.model

import com.google.gson.annotations.SerializedName

data class GroupPendingTrip(
    val pendingTrips: List<PendingTrip>? = null,
    val pendingOrders: List<Long>? = null,
    @SerializedName("scooterReserveView")
    val vehicleReservation: VehicleReservation? = null,
    val liveLocation: String? = null
)
