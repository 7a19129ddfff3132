/*
 * Filter true only at zoom 14 or above, the level where StationDotLtFilter stops showing station
 * dots.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.expressions.dsl.generated.gte

internal val StationsSymbolGteFilter = gte {
    zoom()
    literal(14.0)
}
