/*
 * Plain adapter that forwards each call to the wrapped callback.
 */
package com.zensarix.business.view.component

internal class RidingDuringTripCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
