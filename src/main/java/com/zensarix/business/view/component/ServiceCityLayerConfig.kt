/*
 * Symbol layer settings for the "serviceCityIcon" image, scaled 1.2 and centered on the point,
 * shown only below zoom 12 through ServiceCityLtFilter, the complement of the zoom 12 threshold
 * used by the route and station layers.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor

internal val ServiceCityLayerConfig: SymbolLayerDsl.() -> Unit = {
    iconImage("serviceCityIcon")
    iconSize(1.2)
    iconAnchor(IconAnchor.CENTER)
    iconAllowOverlap(true)
    filter(ServiceCityLtFilter)
}
