package com.zensarix.business.util

import com.mapbox.geojson.Point
import com.zensarix.business.model.Geofence
import com.zensarix.business.model.Position
import com.zensarix.business.model.Station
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

    fun distanceBetween(start: Position, end: Position): Double = distance(start, end)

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

    /** Whether [point] lies inside any of [geofences]. */
    fun isInside(point: Point, geofences: List<Geofence>): Boolean =
        geofences.any { it.isPositionInsideFence(Position(point.latitude(), point.longitude())) }

    /** [distance] between (lat1, lon1) and (lat2, lon2); the arguments go lat, lat, lon, lon. */
    fun distance(lat1: Double, lat2: Double, lon1: Double, lon2: Double): Double =
        distance(Position(lat1, lon1), Position(lat2, lon2))

    /** The fence the point lies in, else the one whose centre is nearest; null for no fences. */
    fun findNearestGeofence(point: Point, geofences: List<Geofence>): Geofence? {
        val position = Position(point.latitude(), point.longitude())
        return geofences.firstOrNull { it.isPositionInsideFence(position) }
            ?: geofences.filter { it.center != null }.minByOrNull { distance(position, it.center!!) }
    }

    /** The first station whose area holds the position. */
    fun findStation(position: Position, stations: List<Station>): Station? =
        stations.firstOrNull { it.isPositionInsideFence(position) }

    /** The first geofence that holds the position. */
    fun findGeofence(geofences: List<Geofence>, position: Position): Geofence? =
        geofences.firstOrNull { it.isPositionInsideFence(position) }

    /** Whether two polygons share ground: a corner of either lies inside the other. */
    fun overlaps(polygon: List<Position>, other: List<Position>): Boolean =
        other.any { isInsidePolygon(it, polygon) } || polygon.any { isInsidePolygon(it, other) }
}
