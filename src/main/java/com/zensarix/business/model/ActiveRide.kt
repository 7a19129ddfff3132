/*
 * Pairs a pending trip with its rider in one value.
 */
package com.zensarix.business.model

data class ActiveRide(
    val pendingTrip: PendingTrip,
    val rider: Rider
)
