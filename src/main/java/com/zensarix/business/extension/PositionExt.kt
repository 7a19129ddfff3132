/*
 * Converts Locations, geospatial locations and Mapbox Points into the app's Position, and
 * Positions and Locations into Points, keeping only latitude and longitude and putting longitude
 * first for Points.
 */
package com.zensarix.business.extension

import android.location.Location
import com.mapbox.geojson.Point
import com.zensarix.business.model.Position

/** The map point of a position (longitude, latitude). */
fun Position.toPoint(): Point = Point.fromLngLat(longitude, latitude)

fun Location.toPoint(): Point = Point.fromLngLat(longitude, latitude)

fun Point.toPosition(): Position = Position(latitude(), longitude())

fun Location.toPosition(): Position = Position(latitude, longitude)

fun com.zensarix.business.model.GeospatialLocation.toPosition(): Position = Position(latitude, longitude)
