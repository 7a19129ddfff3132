package com.zensarix.business.view.component

/**
 * Taps on [TripDashboard]'s buttons, handled by the screen that shows it.
 */
interface TripDashboardListener {
    fun onRidesClick()
    fun onEndTrip()
    fun onUnlockHelmet()
}
