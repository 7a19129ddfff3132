/*
 * Holds no state; each invoke finishes the activity it holds.
 */
package com.zensarix.business.ui.trip.rider

internal class StartTripFailedCallback(private val activity: ScanToRideActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
