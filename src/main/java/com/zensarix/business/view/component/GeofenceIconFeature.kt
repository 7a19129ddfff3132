package com.zensarix.business.view.component

import com.google.gson.JsonObject
import com.zensarix.business.model.Geofence

/** Builds per-feature JSON properties for a geofence icon point on the map. */
internal class GeofenceIconFeature(
    private val fence: Geofence,
    private val component: HomeMapComponent,
) : (JsonObject) -> Unit {

    override fun invoke(buildFeature: JsonObject) {
        buildFeature.addProperty("fenceType", fence.type)
        buildFeature.addProperty("speedLimit", fence.speedLimit)
        // The component chooses the icon for each fence, so different fences can show different
        // icons.
        buildFeature.addProperty("icon_id", component.fenceIconName(fence))
    }
}
