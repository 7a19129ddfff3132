/*
 * Repeats every DirectionRouteRequest field and adds a nullable Mapbox DirectionsRoute, which
 * toResponse fills in from a request.
 */
package com.zensarix.business.model

import com.mapbox.api.directions.v5.models.DirectionsRoute

data class DirectionRouteResponse(
    val start: Position?,
    val end: Position?,
    val route: DirectionsRoute?,
    val isRiding: Boolean,
    val vehicle: Vehicle? = null,
    val station: Station? = null
)
