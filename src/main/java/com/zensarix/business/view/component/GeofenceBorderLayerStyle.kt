/*
 * Draws geofence outlines as 1.5-wide lines with round caps and joins, taking colour and opacity
 * from each feature's own fenceBorderColor and fenceBorderOpacity properties.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.gte
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin

internal object GeofenceBorderLayerStyle : (LineLayerDsl) -> Unit {
    override fun invoke(p1: LineLayerDsl) {
        p1.lineWidth(1.5)
        p1.lineCap(LineCap.ROUND)
        p1.lineJoin(LineJoin.ROUND)
        p1.lineColor(get("fenceBorderColor"))
        p1.lineOpacity(get("fenceBorderOpacity"))
        // Hides borders below zoom 12 through the comparison in GeofenceBorderZoomGte.
        p1.filter(gte(GeofenceBorderZoomGte))
    }
}
