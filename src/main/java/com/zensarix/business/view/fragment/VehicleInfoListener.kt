package com.zensarix.business.view.fragment

import com.zensarix.business.model.Vehicle

/**
 * Taps on [VehiclePanelView]'s fare, ride, reserve and ring controls.
 */
interface VehicleInfoListener {
    fun onTripFareClicked()
    fun onLetsRideClicked(vehicle: Vehicle)
    fun onReserveClicked(vehicle: Vehicle)
    fun onRingClicked(vehicle: Vehicle)
}
