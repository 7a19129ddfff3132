// Stand-in for the Mapbox Maps SDK v11 style layers (see com/mapbox/maps/MapView.kt).
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

/**
 * A layer drawing one source; its paint and layout properties are kept by name.
 */
abstract class Layer(val layerId: String, val sourceId: String) {

    val properties = HashMap<String, Any>()

    val visibility: Visibility?
        get() = properties["visibility"] as Visibility?

    fun visibility(visibility: Visibility): Layer = apply { properties["visibility"] = visibility }

    protected fun set(name: String, value: Any) {
        properties[name] = value
    }
}

fun Style.addLayer(layer: Layer) {
    layers.add(layer)
}

/** Inserts [layer] at [index] of the style's layers (at the top when null or past the end). */
fun Style.addLayerAt(layer: Layer, index: Int?) {
    layers.add(index?.coerceIn(0, layers.size) ?: layers.size, layer)
}

fun Style.getLayer(layerId: String): Layer? = layers.filterIsInstance<Layer>().firstOrNull { it.layerId == layerId }
