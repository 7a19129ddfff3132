/*
 * Callback that receives the vehicle type string chosen in the toggle.
 */
package com.zensarix.business.view.uikit

interface VehicleTypeSwitchViewListener {
    fun onVehicleTypeSwitched(vehicleType: String)
}
