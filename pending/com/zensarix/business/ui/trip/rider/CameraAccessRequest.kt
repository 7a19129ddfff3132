package com.zensarix.business.ui.trip.rider

/**
 * Suspends until the camera request answers, then applies the granted flag.
 */
internal suspend fun ScanToRideActivity.requestAndApplyCameraAccess() {
    val isCameraGranted = requestCameraAccess()
    applyCameraAccess(isCameraGranted)
}
