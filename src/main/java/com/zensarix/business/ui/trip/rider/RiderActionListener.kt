package com.zensarix.business.ui.trip.rider

import com.zensarix.business.model.Rider

/**
 * Taps on a rider row: unlock a vehicle for the rider, or remove the rider.
 */
interface RiderActionListener {
    fun onUnlock(rider: Rider)

    fun onDelete(rider: Rider)
}
