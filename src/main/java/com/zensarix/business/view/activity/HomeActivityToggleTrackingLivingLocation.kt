/*
 * Sends LocationTrackingService a foreground start whose action is chosen by the enabled flag. The
 * intent is sent only when HomeActivity.canProceed allows it.
 */
package com.zensarix.business.view.activity

import androidx.core.content.ContextCompat
import com.zensarix.business.service.LocationTrackingService
import kotlin.jvm.internal.Lambda

class HomeActivityToggleTrackingLivingLocation(
    private val homeActivity: HomeActivity,
    private val enabled: Boolean
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (HomeActivity.canProceed(homeActivity)) {
            // Even the stop-live-location action is delivered through startForegroundService, so
            // the service must still enter the foreground when it handles that action.
            ContextCompat.startForegroundService(
                homeActivity,
                LocationTrackingService.newIntent(
                    homeActivity,
                    if (enabled) "ACTION_START_LIVE_LOCATION" else
                        "ACTION_STOP_LIVE_LOCATION"
                )
            )
        }
    }
}
