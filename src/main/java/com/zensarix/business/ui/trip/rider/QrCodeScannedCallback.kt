/*
 * Forwards each scanned QR text unchanged to the activity's onQrCodeScanned handler.
 */
package com.zensarix.business.ui.trip.rider

internal class QrCodeScannedCallback(private val activity: ScanToRideActivity) : (String) -> Unit {
    override fun invoke(scanResult: String) {
        activity.onQrCodeScanned(scanResult)
    }
}
