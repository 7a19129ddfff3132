/*
 * Error callback that passes a vehicle reservation failure straight to the home activity's
 * handler.
 */
package com.zensarix.business.view.activity

import com.zensarix.business.model.ErrorResponse

class VehicleErrorHandler(private val activity: HomeActivity) : (ErrorResponse) -> Unit {
    override fun invoke(p1: ErrorResponse) {
        activity.onReserveVehicleError(p1)
    }
}
