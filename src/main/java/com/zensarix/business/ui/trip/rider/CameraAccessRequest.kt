/*
 * Requests camera permission and passes whether it was granted to updateScannerViews.
 */
package com.zensarix.business.ui.trip.rider

import android.Manifest

internal suspend fun ScanToRideActivity.requestAndApplyCameraAccess() {
    val isCameraGranted = requestPermissionAccess(Manifest.permission.CAMERA)
    updateScannerViews(isCameraGranted)
}
