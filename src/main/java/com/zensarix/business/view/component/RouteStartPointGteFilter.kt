/*
 * Mapbox filter passing only at zoom 12 or higher, applied by RouteStartPointLayerConfig.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.expressions.dsl.generated.gte

internal val RouteStartPointGteFilter = gte {
    zoom()
    literal(12.0)
}
