// Stand-in for the Mapbox Maps SDK v11 location component plugin: it keeps its settings and
// listeners; with nothing drawn, the puck never moves.
package com.mapbox.maps.plugin.locationcomponent

import android.content.Context
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings

/**
 * The settings and listeners are only held, and createDefault2DPuck ignores its context and gives
 * a puck with no images, where Mapbox's sets the default puck images.
 */
fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}

open class LocationPuck

class LocationPuck2D(val withBearing: Boolean) : LocationPuck()

class LocationComponentPlugin internal constructor() {
    val settings = LocationComponentSettings()
    private val positionListeners = LinkedHashSet<OnIndicatorPositionChangedListener>()

    var enabled: Boolean
        get() = settings.enabled
        set(value) {
            settings.enabled = value
        }

    fun updateSettings(block: LocationComponentSettings.() -> Unit) {
        settings.block()
    }

    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListeners.add(listener)
    }

    fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListeners.remove(listener)
    }
}

val MapView.location: LocationComponentPlugin
    get() = plugins.getOrPut("location") { LocationComponentPlugin() } as LocationComponentPlugin

fun LocationComponentPlugin.createDefault2DPuck(context: Context, withBearing: Boolean = false): LocationPuck2D =
    LocationPuck2D(withBearing)
