/*
 * Holds no state; each invoke calls the activity's resetAndRescan.
 */
package com.zensarix.business.ui.trip.rider

internal class ReScanningCallback(private val activity: ScanToRideActivity) : () -> Unit {
    override fun invoke() {
        activity.resetAndRescan()
    }
}
