/*
 * Starts LocationTrackingService as a foreground service with the start-tracking action. It does
 * this only after HomeActivity.canProceed approves the call for this activity.
 */
package com.zensarix.business.view.activity

import androidx.core.content.ContextCompat
import com.zensarix.business.service.LocationTrackingService
import kotlin.jvm.internal.Lambda

class HomeActivityStartTrackingUserLocation(
    private val homeActivity: HomeActivity
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (HomeActivity.canProceed(homeActivity)) {
            // Because the service is started through startForegroundService, it must call
            // startForeground soon afterwards, as Android requires for foreground starts.
            ContextCompat.startForegroundService(
                homeActivity,
                LocationTrackingService.newIntent(
                    homeActivity,
                    "ACTION_START_TRACKING"
                )
            )
        }
    }
}
