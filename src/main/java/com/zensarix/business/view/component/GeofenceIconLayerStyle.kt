/*
 * Centres each geofence's icon, named by its icon_id property, on the feature with its speedLimit
 * value as a 10-size bold label. The label's opacity comes from a match on fenceType, so only some
 * fence types show the number, and the whole layer is filtered out below zoom 12.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.gte
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextJustify

internal object GeofenceIconLayerStyle : (SymbolLayerDsl) -> Unit {
    override fun invoke(p1: SymbolLayerDsl) {
        p1.iconAnchor(IconAnchor.CENTER)
        p1.iconImage(get("icon_id"))
        p1.iconSize(1.4)
        p1.iconAllowOverlap(true)
        p1.textOpacity(match(GeofenceIconTypeMatch))
        p1.iconAnchor(IconAnchor.CENTER)
        p1.textField(get("speedLimit"))
        p1.textFont(listOf("Open Sans Bold"))
        p1.textJustify(TextJustify.CENTER)
        p1.textAnchor(TextAnchor.CENTER)
        // Nudges the label 0.05 em to the left of the icon centre.
        p1.textOffset(listOf((-0.05), 0.0))
        p1.textSize(10.0)
        p1.filter(gte(GeofenceIconZoomGte))
    }
}
