// Stand-in for the Mapbox Maps SDK v11 map, camera and query types (see MapView.kt).
package com.mapbox.maps

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.tan

/**
 * The map of one [MapView]: style, camera and the Web Mercator projection (512 px tiles) over the
 * view's size.
 */
class MapboxMap internal constructor(internal val mapView: MapView) {

    private var style: Style? = null
    private val pendingStyleCallbacks = ArrayList<Style.OnStyleLoaded>()
    private var bounds: CameraBoundsOptions? = null
    internal val cameraChangeListeners = ArrayList<(CameraState) -> Unit>()

    var cameraState = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0)
        private set

    /** The style "loads" on the next main-loop turn, as the real one arrives asynchronously. */
    fun loadStyleUri(styleUri: String, onStyleLoaded: Style.OnStyleLoaded? = null) {
        Handler(Looper.getMainLooper()).post {
            val loaded = Style(styleUri)
            style = loaded
            onStyleLoaded?.onStyleLoaded(loaded)
            val waiting = ArrayList(pendingStyleCallbacks)
            pendingStyleCallbacks.clear()
            waiting.forEach { it.onStyleLoaded(loaded) }
        }
    }

    fun getStyle(): Style? = style

    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        val loaded = style
        if (loaded != null) onStyleLoaded.onStyleLoaded(loaded) else pendingStyleCallbacks.add(onStyleLoaded)
    }

    /**
     * Only zoom limits exist here, and they are applied right away to the current zoom; the SDK's
     * bounds options can also limit the visible area and the pitch.
     */
    fun setBounds(options: CameraBoundsOptions) {
        bounds = options
        setCamera(CameraOptions.Builder().zoom(cameraState.zoom).build())
    }

    fun setCamera(options: CameraOptions) {
        val zoom = (options.zoom ?: cameraState.zoom).coerceIn(bounds?.minZoom ?: 0.0, bounds?.maxZoom ?: 22.0)
        cameraState = CameraState(
            options.center ?: cameraState.center,
            options.padding ?: cameraState.padding,
            zoom,
            options.bearing ?: cameraState.bearing,
            options.pitch ?: cameraState.pitch
        )
        cameraChangeListeners.toList().forEach { it(cameraState) }
    }

    /**
     * Bearing, pitch and padding are left out, unlike the SDK's projection. At zoom 0 the world is
     * 512 px wide, so a point 90° east of the centre lands 128 px right of the view's middle.
     */
    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val scale = worldSize(cameraState.zoom)
        val center = cameraState.center
        val x = (lngToX(coordinate.longitude()) - lngToX(center.longitude())) * scale + mapView.width / 2.0
        val y = (latToY(coordinate.latitude()) - latToY(center.latitude())) * scale + mapView.height / 2.0
        return ScreenCoordinate(x, y)
    }

    /**
     * Bearing and pitch are ignored here as well, so the box is that of an unrotated, untilted
     * view, where the SDK accounts for both.
     */
    fun coordinateBoundsForCamera(camera: CameraOptions): CoordinateBounds {
        val center = camera.center ?: cameraState.center
        val scale = worldSize(camera.zoom ?: cameraState.zoom)
        val halfWidth = mapView.width / 2.0 / scale
        val halfHeight = mapView.height / 2.0 / scale
        val cx = lngToX(center.longitude())
        val cy = latToY(center.latitude())
        return CoordinateBounds(
            Point.fromLngLat(xToLng(cx - halfWidth), yToLat(cy + halfHeight)),
            Point.fromLngLat(xToLng(cx + halfWidth), yToLat(cy - halfHeight))
        )
    }

    /** Centres the points' bounds and picks the largest zoom at which they fit inside the padding. */
    fun cameraForCoordinates(coordinates: List<Point>, padding: EdgeInsets): CameraOptions {
        if (coordinates.isEmpty()) return CameraOptions.Builder().build()
        val xs = coordinates.map { lngToX(it.longitude()) }
        val ys = coordinates.map { latToY(it.latitude()) }
        val center = Point.fromLngLat(xToLng((xs.min() + xs.max()) / 2), yToLat((ys.min() + ys.max()) / 2))
        val width = mapView.width - padding.left - padding.right
        val height = mapView.height - padding.top - padding.bottom
        val spanX = xs.max() - xs.min()
        val spanY = ys.max() - ys.min()
        val zoom = if (width <= 0 || height <= 0 || (spanX == 0.0 && spanY == 0.0)) {
            cameraState.zoom
        } else {
            log2(min(width / (spanX * TILE_SIZE), height / (spanY * TILE_SIZE)))
        }
        return CameraOptions.Builder().center(center).zoom(zoom).padding(padding).build()
    }

    /** As the two-argument form, with the camera turned to [bearing] and tilted to [pitch] when given. */
    fun cameraForCoordinates(coordinates: List<Point>, padding: EdgeInsets, bearing: Double?, pitch: Double?): CameraOptions {
        val camera = cameraForCoordinates(coordinates, padding)
        return CameraOptions.Builder().center(camera.center).zoom(camera.zoom).padding(camera.padding)
            .bearing(bearing).pitch(pitch).build()
    }

    /**
     * Nothing is drawn: the query finds the points of the layers' sources within a fingertip (24 px)
     * of the pixel, the topmost layer's first, as the map lists them.
     */
    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        callback: QueryFeaturesCallback
    ): Cancelable {
        // The options' layerIds and filter, the layers' visibility and any non-Point geometry are
        // ignored, and the callback runs before the call returns. The SDK answers later and tests
        // the geometry it actually drew.
        val at = geometry.screenCoordinate
        val sourceIds = style?.layers.orEmpty().filterIsInstance<Layer>().asReversed().map { it.sourceId }.distinct()
        val found = sourceIds.flatMap { id ->
            (style?.sources?.get(id) as? GeoJsonSource)?.data?.features().orEmpty().filter { feature ->
                val pixel = (feature.geometry() as? Point)?.let(::pixelForCoordinate)
                pixel != null && hypot(pixel.x - at.x, pixel.y - at.y) <= 24.0
            }.map { QueriedFeature(it, id) }
        }
        callback.run(Expected.value(found))
        return Cancelable {}
    }

    private fun worldSize(zoom: Double) = TILE_SIZE * Math.pow(2.0, zoom)

    private companion object {
        const val TILE_SIZE = 512.0
        fun lngToX(lng: Double) = (lng + 180.0) / 360.0
        fun latToY(lat: Double): Double {
            val r = Math.toRadians(max(-85.05112878, min(85.05112878, lat)))
            return (1 - ln(tan(r) + 1 / Math.cos(r)) / PI) / 2
        }
        fun xToLng(x: Double) = x * 360.0 - 180.0
        fun yToLat(y: Double) = Math.toDegrees(2 * atan(exp(PI * (1 - 2 * y))) - PI / 2)
    }
}

/**
 * A loaded style: its images, sources and layers, in the order they were added.
 */
class Style internal constructor(val styleURI: String) {

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    val images = HashMap<String, Bitmap>()
    val sources = LinkedHashMap<String, Any>()
    val layers = ArrayList<Any>()
    var locale: java.util.Locale? = null

    /**
     * Always true here, while in the SDK a style stops being valid once it is replaced or the map
     * is destroyed.
     */
    val isValid: Boolean
        get() = true

    fun addImage(imageId: String, bitmap: Bitmap) {
        images[imageId] = bitmap
    }
}

class CameraOptions private constructor(
    val center: Point?,
    val padding: EdgeInsets?,
    val zoom: Double?,
    val bearing: Double?,
    val pitch: Double?
) {
    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null
        fun center(center: Point?) = apply { this.center = center }
        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun bearing(bearing: Double?) = apply { this.bearing = bearing }
        fun pitch(pitch: Double?) = apply { this.pitch = pitch }
        fun build() = CameraOptions(center, padding, zoom, bearing, pitch)
    }
}

data class CameraState(val center: Point, val padding: EdgeInsets, val zoom: Double, val bearing: Double, val pitch: Double)

class CameraBoundsOptions private constructor(val minZoom: Double?, val maxZoom: Double?) {
    class Builder {
        private var minZoom: Double? = null
        private var maxZoom: Double? = null
        fun minZoom(minZoom: Double?) = apply { this.minZoom = minZoom }
        fun maxZoom(maxZoom: Double?) = apply { this.maxZoom = maxZoom }
        fun build() = CameraBoundsOptions(minZoom, maxZoom)
    }
}

data class CoordinateBounds(val southwest: Point, val northeast: Point) {
    fun north() = northeast.latitude()
    fun east() = northeast.longitude()
    fun south() = southwest.latitude()
    fun west() = southwest.longitude()
}

data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

data class ScreenCoordinate(val x: Double, val y: Double)

class RenderedQueryGeometry(val screenCoordinate: ScreenCoordinate)

class RenderedQueryOptions(val layerIds: List<String>?, val filter: Any?)

class QueriedFeature(val feature: Feature, val source: String)

fun interface QueryFeaturesCallback {
    fun run(features: Expected<String, List<QueriedFeature>>)
}

fun interface Cancelable {
    fun cancel()
}

enum class ViewAnnotationAnchor { CENTER, TOP, BOTTOM, LEFT, RIGHT, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }

class ViewAnnotationOptions private constructor(
    val geometry: Geometry?,
    val anchor: ViewAnnotationAnchor?,
    val offsetY: Int,
    val allowOverlap: Boolean,
    val selected: Boolean
) {
    class Builder {
        private var geometry: Geometry? = null
        private var anchor: ViewAnnotationAnchor? = null
        private var offsetY = 0
        private var allowOverlap = false
        private var selected = false
        fun geometry(geometry: Geometry) = apply { this.geometry = geometry }
        fun anchor(anchor: ViewAnnotationAnchor) = apply { this.anchor = anchor }
        fun offsetY(offsetY: Int) = apply { this.offsetY = offsetY }
        fun allowOverlap(allowOverlap: Boolean) = apply { this.allowOverlap = allowOverlap }
        fun selected(selected: Boolean) = apply { this.selected = selected }
        fun build() = ViewAnnotationOptions(geometry, anchor, offsetY, allowOverlap, selected)
    }
}
