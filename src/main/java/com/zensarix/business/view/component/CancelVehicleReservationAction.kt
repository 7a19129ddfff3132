/*
 * Forwards each invocation directly to the stored reservation-cancel callback.
 */
package com.zensarix.business.view.component

class CancelVehicleReservationAction(val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
