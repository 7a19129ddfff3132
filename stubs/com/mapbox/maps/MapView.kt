// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves.
// A renderer without drawing: it keeps the camera, style, sources, layers, plugins and view
// annotations that the app's map code sets and reads, so that code runs.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    @get:JvmName("mapboxMap")
    val mapboxMap: MapboxMap = MapboxMap(this)

    /** Plugins by id, created on first use by their extension properties. */
    internal val plugins = HashMap<String, Any>()

    val viewAnnotationManager = ViewAnnotationManager(this)

    @Deprecated("use mapboxMap")
    fun getMapboxMap(): MapboxMap = mapboxMap
}

/**
 * Views pinned to map coordinates; they are added as children of the map view.
 */
class ViewAnnotationManager internal constructor(private val mapView: MapView) {

    private val views = LinkedHashMap<View, ViewAnnotationOptions>()

    val annotations: Map<View, ViewAnnotationOptions>
        get() = views

    fun addViewAnnotation(view: View, options: ViewAnnotationOptions) {
        views[view] = options
        mapView.addView(view)
    }

    fun removeViewAnnotation(view: View): Boolean {
        if (views.remove(view) == null) return false
        mapView.removeView(view)
        return true
    }

    fun removeAllViewAnnotations() {
        views.keys.forEach { mapView.removeView(it) }
        views.clear()
    }
}
