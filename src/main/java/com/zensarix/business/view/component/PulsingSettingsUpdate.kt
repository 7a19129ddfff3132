/*
 * Settings update that switches the location pulsing animation on or off and sets its colour, both
 * fixed at construction.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings

internal class PulsingSettingsUpdate(
    private val enabled: Boolean,
    private val color: Int,
) : (LocationComponentSettings) -> Unit {
    override fun invoke(p1: LocationComponentSettings) {
        p1.pulsingEnabled = enabled
        p1.pulsingColor = color
    }
}
