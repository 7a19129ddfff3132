/*
 * Tick callback that refreshes the shown reservation and, once its remaining time is used up,
 * clears it and marks the vehicle as back in station.
 */
package com.zensarix.business.view.activity

import com.zensarix.business.model.VehicleReservation
import com.zensarix.business.util.UserMapDataHelper

class VehicleReservationRefresh(
    private val reservation: VehicleReservation,
    private val activity: HomeActivity
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        val endTime = reservation.remainDuration
        activity.binding.vehicleInfoView.reservation = reservation
        // Zero or negative time, such as 0 ms or -500 ms, counts as expired.
        if (endTime.inWholeMilliseconds <= 0) {
            activity.clearReservation()
            // A null vehicle stays null, and copy leaves the original reservation unchanged.
            val vehicle = reservation.vehicle?.copy(status = "IN_STATION")
            val updatedReservation = reservation.copy(vehicle = vehicle)
            UserMapDataHelper.updateReservation(updatedReservation)
            activity.showVehicles()
            activity.mapComponent.onVehicleReserved(updatedReservation)
        }
    }
}
