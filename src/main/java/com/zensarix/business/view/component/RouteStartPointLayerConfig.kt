/*
 * Symbol layer settings that draw the "routeStartIcon" image with overlap allowed, shown only at
 * zoom 12 and above through RouteStartPointGteFilter.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl

internal val RouteStartPointLayerConfig: SymbolLayerDsl.() -> Unit = {
    iconImage("routeStartIcon")
    iconAllowOverlap(true)
    filter(RouteStartPointGteFilter)
}
