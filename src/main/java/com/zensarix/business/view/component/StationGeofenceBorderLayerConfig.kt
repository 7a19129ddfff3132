/*
 * Line layer settings that draw a geofence outline 1.0 wide, with colour and opacity read from
 * each feature's own "fenceBorderColor" and "fenceBorderOpacity" properties, shown from zoom 12.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl

internal val StationGeofenceBorderLayerConfig: LineLayerDsl.() -> Unit = {
    lineWidth(1.0)
    lineColor(get("fenceBorderColor"))
    lineOpacity(get("fenceBorderOpacity"))
    filter(StationGeofenceBorderGteFilter)
}
