/*
 * Fill layer settings that tint each geofence polygon with its own "fenceFillColor" and
 * "fenceFillOpacity" values, only at zoom 12 and above, the same threshold as the border layer so
 * fill and outline appear together.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl

internal val StationGeofenceLayerConfig: FillLayerDsl.() -> Unit = {
    fillColor(get("fenceFillColor"))
    fillOpacity(get("fenceFillOpacity"))
    filter(StationGeofenceGteFilter)
}
