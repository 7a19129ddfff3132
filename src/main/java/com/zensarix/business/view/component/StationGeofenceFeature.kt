/*
 * Fills a map feature's JSON object for one station: its id, a fixed "station" source tag, and
 * fill and border color and opacity that HomeMapComponent derives from the station's fenceType,
 * usable directly as a (JsonObject) -> Unit callback.
 */
package com.zensarix.business.view.component

import com.google.gson.JsonObject
import com.zensarix.business.model.Station

/**
 * Builds per-feature JSON properties for a station geofence on the map.
 */
internal class StationGeofenceFeature(
    private val station: Station,
    private val component: HomeMapComponent,
) : (JsonObject) -> Unit {
    override fun invoke(buildFeature: JsonObject) {
        // Only station features carry featureId here, letting a drawn feature be matched back to
        // its station id.
        buildFeature.addProperty("featureId", station.id)
        buildFeature.addProperty("sourceType", "station")
        buildFeature.addProperty("fenceFillColor", component.fillColor(station.fenceType))
        buildFeature.addProperty("fenceFillOpacity", component.fillOpacity(station.fenceType))
        buildFeature.addProperty("fenceBorderColor", component.borderColor(station.fenceType))
        buildFeature.addProperty("fenceBorderOpacity", component.borderOpacity(station.fenceType))
    }
}
