/*
 * Serializable result pairing an optional Mapbox DirectionsRoute with a pending-trip flag and
 * route type.
 */
package com.zensarix.business.model

import java.io.Serializable

import com.mapbox.api.directions.v5.models.DirectionsRoute

class WalkingRouteResponse(
    val route: DirectionsRoute?,
    val hasPendingTrip: Boolean,
    val routeType: String
) : Serializable
