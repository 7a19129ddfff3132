package com.zensarix.business.util

import com.zensarix.business.model.Position
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Geometry on positions: great-circle distance and point-in-polygon tests.
 */
object DistanceCalculator {

    private const val EARTH_RADIUS_METERS = 6_371_000.0

    /** Haversine distance between two positions, in meters. */
    fun distance(from: Position, to: Position): Double {
        val dLat = Math.toRadians(to.latitude - from.latitude)
        val dLng = Math.toRadians(to.longitude - from.longitude)
        val a = sin(dLat / 2).pow(2) +
            cos(Math.toRadians(from.latitude)) * cos(Math.toRadians(to.latitude)) * sin(dLng / 2).pow(2)
        return 2 * EARTH_RADIUS_METERS * asin(sqrt(a))
    }

    /**
     * Ray casting over the ring [polygon] (longitude as x, latitude as y); fewer than 3 points
     * enclose nothing.
     */
    fun isInsidePolygon(position: Position, polygon: List<Position>): Boolean {
        if (polygon.size < 3) return false
        var inside = false
        var j = polygon.size - 1
        for (i in polygon.indices) {
            val a = polygon[i]
            val b = polygon[j]
            if ((a.latitude > position.latitude) != (b.latitude > position.latitude) &&
                position.longitude < (b.longitude - a.longitude) * (position.latitude - a.latitude) /
                (b.latitude - a.latitude) + a.longitude
            ) {
                inside = !inside
            }
            j = i
        }
        return inside
    }

    fun isInside(position: Position, polygon: List<Position>): Boolean = isInsidePolygon(position, polygon)
}
