/*
 * Holds no state; each invoke likewise calls the activity's resumeScanning.
 */
package com.zensarix.business.ui.trip.rider

internal class StartScanRetryCallback(private val activity: ScanToRideActivity) : () -> Unit {
    override fun invoke() {
        activity.resumeScanning()
    }
}
