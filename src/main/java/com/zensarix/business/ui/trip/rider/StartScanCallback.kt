/*
 * Holds no state; each invoke calls the activity's resumeScanning.
 */
package com.zensarix.business.ui.trip.rider

internal class StartScanCallback(private val activity: ScanToRideActivity) : () -> Unit {
    override fun invoke() {
        activity.resumeScanning()
    }
}
