package com.zensarix.business.view.component

import com.zensarix.business.model.Scooter

/**
 * Taps on [ScooterStationBanner]'s buttons, handled by the screen that shows it.
 */
interface ScooterBannerListener {
    fun onReserveClick(scooter: Scooter)

    fun onBeepClick(scooter: Scooter)
}
