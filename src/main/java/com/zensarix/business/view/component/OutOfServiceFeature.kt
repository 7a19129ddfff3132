/*
 * Fills a map feature's JSON object for one FenceType: its type value, a fixed source tag, and
 * fill and border color and opacity, each asked from HomeMapComponent; as a (JsonObject) -> Unit,
 * an instance serves directly as a feature-building callback.
 */
package com.zensarix.business.view.component

import com.google.gson.JsonObject
import com.zensarix.business.model.FenceType

/**
 * Builds per-feature JSON properties for an out-of-service geofence on the map.
 */
internal class OutOfServiceFeature(
    private val fenceType: FenceType,
    private val component: HomeMapComponent,
) : (JsonObject) -> Unit {
    override fun invoke(buildFeature: JsonObject) {
        buildFeature.addProperty("fenceType", fenceType.type)
        // This literal "geofence" tag, where the station builder writes "station", marks these
        // features apart under sourceType.
        buildFeature.addProperty("sourceType", "geofence")
        buildFeature.addProperty("fenceFillColor", component.fillColor(fenceType))
        buildFeature.addProperty("fenceFillOpacity", component.fillOpacity(fenceType))
        buildFeature.addProperty("fenceBorderColor", component.borderColor(fenceType))
        buildFeature.addProperty("fenceBorderOpacity", component.borderOpacity(fenceType))
    }
}
