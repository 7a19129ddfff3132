/*
 * Route inputs that toResponse copies unchanged into a DirectionRouteResponse.
 */
package com.zensarix.business.model

data class DirectionRouteRequest(
    val start: Position?,
    val end: Position?,
    val isRiding: Boolean,
    val vehicle: Vehicle? = null,
    val station: Station? = null
)
