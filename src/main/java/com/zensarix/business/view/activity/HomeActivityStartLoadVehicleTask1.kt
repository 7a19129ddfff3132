/*
 * Calls HomeActivity.loadVehicles only when the captured zoom value is 12.0 or higher.
 */
package com.zensarix.business.view.activity

import kotlin.jvm.internal.Lambda

class HomeActivityStartLoadVehicleTask1(
    private val zoom: Double?,
    private val homeActivity: HomeActivity
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // A null zoom never loads; for example, 11.9 skips the call and 12.0 triggers it.
        if (zoom != null && zoom >= 12.0) {
            HomeActivity.loadVehicles(homeActivity)
        }
    }
}
