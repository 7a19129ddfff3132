/*
 * Stops LocationTrackingService through stopService, without the canProceed check that the start
 * callbacks apply. If the service is not running, stopService simply returns false.
 */
package com.zensarix.business.view.activity

import com.zensarix.business.service.LocationTrackingService
import kotlin.jvm.internal.Lambda

class HomeActivityStopTrackingUserLocation(
    private val homeActivity: HomeActivity
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        homeActivity.stopService(LocationTrackingService.newIntent(homeActivity))
    }
}
