package com.zensarix.business.model

import java.io.Serializable

import pd.p0_2

/**
 * route may be null; serializing needs it serializable when present.
 */
class WalkingRouteResponse(
    val route: p0_2?,
    val hasPendingTrip: Boolean,
    val routeType: String
) : Serializable
