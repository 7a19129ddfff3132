package com.zensarix.business.ui.trip.rider

import com.zensarix.business.model.PendingTrip

/**
 * What a row of the active rides list asks its screen to do.
 */
interface RideActionListener {
    fun onPendingTripSelected(pendingTrip: PendingTrip)
    fun onPendingTripEnd(pendingTrip: PendingTrip)
    fun onTripIdClicked(tripId: Long)
}
