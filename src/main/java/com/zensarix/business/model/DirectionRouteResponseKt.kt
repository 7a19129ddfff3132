/*
 * Builds a response by copying a request's fields unchanged and attaching the given route, which
 * may be null.
 */
@file:JvmName("DirectionRouteResponseKt")

package com.zensarix.business.model

import com.mapbox.api.directions.v5.models.DirectionsRoute

fun DirectionRouteRequest.toResponse(
    route: DirectionsRoute?
) = DirectionRouteResponse(
    start = start,
    end = end,
    route = route,
    isRiding = isRiding,
    vehicle = vehicle,
    station = station
)
