/*
 * Adapts a Boolean callback to a no-argument action by always passing true.
 */
package com.zensarix.business.view.component

class ChangeVehicleReservationAcceptAction(val callback: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() { callback(true) }
}
