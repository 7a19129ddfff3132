/*
 * Callbacks from the battery banner: start ride with the shown scooter, or close.
 */
package com.zensarix.business.view.uikit

import com.zensarix.business.model.Scooter

interface ScooterBatteryStatusBannerListener {
    fun onStartRideClicked(scooter: Scooter?)
    fun onCloseClicked()
}
