/*
 * Handles a launched activity's result: RESULT_OK submits the QR code, while any other code,
 * including a cancel, clears scanPending.
 */
package com.zensarix.business.ui.trip.rider

import android.app.Activity
import androidx.activity.result.ActivityResult

internal class VehicleErrorActivityResultHandler(
    private val activity: ScanToRideActivity
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.submitQrCode()
        } else {
            activity.scanPending.set(false)
        }
    }
}
