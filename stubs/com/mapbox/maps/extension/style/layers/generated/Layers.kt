// Stand-in for the Mapbox Maps SDK v11 symbol, line and fill layers and their DSL.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    fun filter(filter: Expression) = apply { set("filter", filter) }
    fun iconImage(iconImage: String) = apply { set("icon-image", iconImage) }
    fun iconImage(iconImage: Expression) = apply { set("icon-image", iconImage) }
    fun iconAllowOverlap(iconAllowOverlap: Boolean) = apply { set("icon-allow-overlap", iconAllowOverlap) }
    fun iconOffset(iconOffset: List<Double>) = apply { set("icon-offset", iconOffset) }
    fun iconAnchor(iconAnchor: IconAnchor) = apply { set("icon-anchor", iconAnchor) }
    fun textField(textField: Expression) = apply { set("text-field", textField) }
    fun textAllowOverlap(textAllowOverlap: Boolean) = apply { set("text-allow-overlap", textAllowOverlap) }
}

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    fun filter(filter: Expression) = apply { set("filter", filter) }
    fun lineColor(lineColor: Int) = apply { set("line-color", lineColor) }
    fun lineColor(lineColor: Expression) = apply { set("line-color", lineColor) }
    fun lineOpacity(lineOpacity: Expression) = apply { set("line-opacity", lineOpacity) }
    fun lineWidth(lineWidth: Double) = apply { set("line-width", lineWidth) }
    fun lineCap(lineCap: LineCap) = apply { set("line-cap", lineCap) }
    fun lineJoin(lineJoin: LineJoin) = apply { set("line-join", lineJoin) }
}

class FillLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    fun filter(filter: Expression) = apply { set("filter", filter) }
    fun fillColor(fillColor: Expression) = apply { set("fill-color", fillColor) }
    fun fillOpacity(fillOpacity: Expression) = apply { set("fill-opacity", fillOpacity) }
}

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayer.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)

fun lineLayer(layerId: String, sourceId: String, block: LineLayer.() -> Unit): LineLayer =
    LineLayer(layerId, sourceId).apply(block)

fun fillLayer(layerId: String, sourceId: String, block: FillLayer.() -> Unit): FillLayer =
    FillLayer(layerId, sourceId).apply(block)
