/*
 * Adapts a Boolean callback to a no-argument action by always passing false, the opposite of the
 * accept action.
 */
package com.zensarix.business.view.component

class ChangeVehicleReservationDeclineAction(val callback: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() { callback(false) }
}
