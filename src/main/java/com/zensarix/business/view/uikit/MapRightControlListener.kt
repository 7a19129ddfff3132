/*
 * Callbacks for the map's right-side vehicle-filter and locate-me buttons.
 */
package com.zensarix.business.view.uikit

interface MapRightControlListener {
    fun showVehicleFilter()
    fun locateToMe()
}
