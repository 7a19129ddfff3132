/*
 * Symbol layer settings for stations from zoom 14 on. The image name is read per feature from
 * "icon_id", scaled 1.4 and anchored at its bottom edge, so the icon sits above the point instead
 * of centered on it.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.literal
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor

internal val StationsSymbolLayerConfig: SymbolLayerDsl.() -> Unit = {
    iconImage(get("icon_id"))
    iconSize(literal(1.4))
    iconAnchor(IconAnchor.BOTTOM)
    iconAllowOverlap(true)
    filter(StationsSymbolGteFilter)
}
