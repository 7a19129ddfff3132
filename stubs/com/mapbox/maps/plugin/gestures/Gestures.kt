// Stand-in for the Mapbox Maps SDK v11 gestures plugin: it keeps the listeners and the gesture
// detectors (mapbox-android-gestures).
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.ShoveGestureDetector
import com.mapbox.android.gestures.StandardScaleGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate

/**
 * The listener lists are only filled; nothing in this stub calls them on a touch, unlike Mapbox's
 * gestures plugin, which calls them as gestures happen.
 */
fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)
    fun onMove(detector: MoveGestureDetector): Boolean
    fun onMoveEnd(detector: MoveGestureDetector)
}

interface OnScaleListener {
    fun onScaleBegin(detector: StandardScaleGestureDetector)
    fun onScale(detector: StandardScaleGestureDetector)
    fun onScaleEnd(detector: StandardScaleGestureDetector)
}

interface OnShoveListener {
    fun onShoveBegin(detector: ShoveGestureDetector)
    fun onShove(detector: ShoveGestureDetector)
    fun onShoveEnd(detector: ShoveGestureDetector)
}

class GesturesPlugin internal constructor(mapView: MapView) {
    var focalPoint: ScreenCoordinate? = null
    val gesturesManager = AndroidGesturesManager(mapView.context)
    val mapClickListeners = ArrayList<OnMapClickListener>()
    val moveListeners = ArrayList<OnMoveListener>()
    val scaleListeners = ArrayList<OnScaleListener>()
    val shoveListeners = ArrayList<OnShoveListener>()
}

val MapView.gestures: GesturesPlugin
    get() = plugins.getOrPut("gestures") { GesturesPlugin(this) } as GesturesPlugin

fun MapboxMap.addOnMapClickListener(listener: OnMapClickListener) {
    mapView.gestures.mapClickListeners.add(listener)
}

fun MapboxMap.addOnMoveListener(listener: OnMoveListener) {
    mapView.gestures.moveListeners.add(listener)
}

fun MapboxMap.addOnScaleListener(listener: OnScaleListener) {
    mapView.gestures.scaleListeners.add(listener)
}

fun MapboxMap.addOnShoveListener(listener: OnShoveListener) {
    mapView.gestures.shoveListeners.add(listener)
}

fun MapboxMap.getGesturesManager(): AndroidGesturesManager? = mapView.gestures.gesturesManager
