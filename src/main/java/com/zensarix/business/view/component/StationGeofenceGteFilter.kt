/*
 * Filter true only at zoom 12 or above, used by the geofence fill layer.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.expressions.dsl.generated.gte

internal val StationGeofenceGteFilter = gte {
    zoom()
    literal(12.0)
}
