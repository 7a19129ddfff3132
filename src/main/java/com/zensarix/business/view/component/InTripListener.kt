package com.zensarix.business.view.component

/**
 * What [InTripDashboard] tells the screen that shows it.
 */
interface InTripListener {
    /** The dashboard redrew itself for the current trip state. */
    fun onStateUpdated()

    fun onEndTripRequested()
}
