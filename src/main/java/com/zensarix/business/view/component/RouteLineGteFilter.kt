/*
 * Mapbox filter expression that passes only while the map zoom is 12 or higher.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.expressions.dsl.generated.gte

internal val RouteLineGteFilter = gte {
    zoom()
    literal(12.0)
}
