/*
 * Suspends while it asks for camera permission with a scan-to-park explanation, and starts
 * scan-to-park only if access is granted.
 */
package com.zensarix.business.view.activity

import android.Manifest
import com.hhyu.neuron.R

class ScanToParkAction(private val activity: HomeActivity) {
    suspend operator fun invoke() {
        if (activity.requestPermissionAccess(
                Manifest.permission.CAMERA,
                title = R.string.camera_access_title,
                description = R.string.camera_access_for_scan_to_park
            )
        ) {
            // Skipped when permission is denied.
            activity.scanToPark()
        }
    }
}
