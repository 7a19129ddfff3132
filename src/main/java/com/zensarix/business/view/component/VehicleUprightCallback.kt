/*
 * Wraps a no-argument action and forwards each call to it unchanged.
 */
package com.zensarix.business.view.component

internal class VehicleUprightCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
