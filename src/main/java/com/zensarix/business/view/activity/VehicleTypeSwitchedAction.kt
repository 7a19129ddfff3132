/*
 * Callback that records a vehicle filter click through the home activity.
 */
package com.zensarix.business.view.activity

class VehicleTypeSwitchedAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.trackVehicleFilterClicked()
    }
}
