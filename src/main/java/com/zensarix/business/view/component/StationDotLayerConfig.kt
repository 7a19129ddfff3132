/*
 * Symbol layer settings for "stationDotIcon", centered and allowed to overlap, with size taken
 * from StationDotStepSize and visibility limited by StationDotAllFilter to zoom 12 up to but not
 * including 14. Because of that range only two steps are ever used: zoom 12.5 gives size 0.5, zoom
 * 13.5 gives 0.7. At zoom 14 the dots give way to the station symbols.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor

internal val StationDotLayerConfig: SymbolLayerDsl.() -> Unit = {
    iconImage("stationDotIcon")
    iconSize(StationDotStepSize)
    iconAnchor(IconAnchor.CENTER)
    iconAllowOverlap(true)
    filter(StationDotAllFilter)
}
