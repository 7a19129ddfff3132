package com.zensarix.business.view.component

import com.zensarix.business.model.PendingTrip

/**
 * What an [ActiveRideItem] asks the active rides screen to do.
 */
interface RideActionListener {
    fun onUnlockRequested(trip: PendingTrip?, rideItem: ActiveRideItem)

    fun onEndTripRequested(pendingTrip: PendingTrip)

    fun onOrderPayRequested(orderId: Long)

    /** Makes the vehicle beep so the rider can find it. */
    fun beepScooter(scooterId: Long)

    /** Reloads the group's pending trips. */
    fun getGroupPendingTrip()
}
