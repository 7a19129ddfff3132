/*
 * Fills each geofence polygon with the colour and opacity stored in its fenceFillColor and
 * fenceFillOpacity properties, only from zoom 12, like the border layer.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.gte
import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl

internal object GeofenceFillLayerStyle : (FillLayerDsl) -> Unit {
    override fun invoke(p1: FillLayerDsl) {
        p1.fillColor(get("fenceFillColor"))
        p1.fillOpacity(get("fenceFillOpacity"))
        p1.filter(gte(GeofenceFillZoomGte))
    }
}
