/*
 * Callbacks for choosing a temporary lock or ending the trip.
 */
package com.zensarix.business.view.fragment

interface OnEndTripListener {
    fun onTempLock()
    fun onEndTrip()
}
