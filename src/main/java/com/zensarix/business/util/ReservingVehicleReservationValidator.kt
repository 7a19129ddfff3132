package com.zensarix.business.util

import com.zensarix.business.view.activity.HomeActivity

/**
 * Concrete validator for vehicle-reservation requirement in reserving flow.
 */
internal class ReservingVehicleReservationValidator(private val receiver: TripHelper) {
    /**
     * The vehicle-reservation check exists only in this flow; result passed through unchanged.
     */
    suspend operator fun invoke(activity: HomeActivity, prefs: SharedPreferenceMgr): Boolean =
        receiver.checkVehicleReservation(activity, prefs)
}
