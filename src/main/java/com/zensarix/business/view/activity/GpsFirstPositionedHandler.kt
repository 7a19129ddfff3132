/*
 * Callback that waits 1000 ms by posting on the activity, then turns on location tracking in the
 * map component.
 */
package com.zensarix.business.view.activity

import com.zensarix.business.extension.postDelayed

class GpsFirstPositionedHandler(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.postDelayed(1000L) {
            activity.mapComponent.updateLocationTracking(true)
        }
    }
}
