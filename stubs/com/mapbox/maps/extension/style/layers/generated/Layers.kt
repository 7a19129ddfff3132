// Stand-in for the Mapbox Maps SDK v11 symbol, line and fill layers and their DSL.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextJustify

interface SymbolLayerDsl {
    fun filter(filter: Expression): SymbolLayer
    fun minZoom(minZoom: Double): SymbolLayer
    fun iconImage(iconImage: String): SymbolLayer
    fun iconImage(iconImage: Expression): SymbolLayer
    fun iconSize(iconSize: Double): SymbolLayer
    fun iconSize(iconSize: Expression): SymbolLayer
    fun iconAllowOverlap(iconAllowOverlap: Boolean): SymbolLayer
    fun iconOffset(iconOffset: List<Double>): SymbolLayer
    fun iconOffset(iconOffset: Expression): SymbolLayer
    fun iconAnchor(iconAnchor: IconAnchor): SymbolLayer
    fun textField(textField: Expression): SymbolLayer
    fun textAllowOverlap(textAllowOverlap: Boolean): SymbolLayer
    fun textSize(textSize: Double): SymbolLayer
    fun textColor(textColor: Int): SymbolLayer
    fun textOffset(textOffset: List<Double>): SymbolLayer
    fun textOffset(textOffset: Expression): SymbolLayer
    fun textAnchor(textAnchor: TextAnchor): SymbolLayer
    fun textJustify(textJustify: TextJustify): SymbolLayer
    fun textFont(textFont: List<String>): SymbolLayer
    fun textOpacity(textOpacity: Expression): SymbolLayer
}

interface LineLayerDsl {
    fun filter(filter: Expression): LineLayer
    fun lineColor(lineColor: Int): LineLayer
    fun lineColor(lineColor: Expression): LineLayer
    fun lineOpacity(lineOpacity: Expression): LineLayer
    fun lineWidth(lineWidth: Double): LineLayer
    fun lineCap(lineCap: LineCap): LineLayer
    fun lineJoin(lineJoin: LineJoin): LineLayer
}

interface FillLayerDsl {
    fun filter(filter: Expression): FillLayer
    fun fillColor(fillColor: Expression): FillLayer
    fun fillOpacity(fillOpacity: Expression): FillLayer
}

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), SymbolLayerDsl {
    /**
     * A filter or minzoom set here is only stored: this stub's queryRenderedFeatures never applies
     * it, while the SDK only draws and returns features that pass a layer's filter at or above its
     * minzoom.
     */
    override fun filter(filter: Expression) = apply { set("filter", filter) }
    override fun minZoom(minZoom: Double) = apply { set("minzoom", minZoom) }
    override fun iconImage(iconImage: String) = apply { set("icon-image", iconImage) }
    override fun iconImage(iconImage: Expression) = apply { set("icon-image", iconImage) }
    override fun iconSize(iconSize: Double) = apply { set("icon-size", iconSize) }
    override fun iconSize(iconSize: Expression) = apply { set("icon-size", iconSize) }
    override fun iconAllowOverlap(iconAllowOverlap: Boolean) = apply { set("icon-allow-overlap", iconAllowOverlap) }
    override fun iconOffset(iconOffset: List<Double>) = apply { set("icon-offset", iconOffset) }
    override fun iconOffset(iconOffset: Expression) = apply { set("icon-offset", iconOffset) }
    override fun iconAnchor(iconAnchor: IconAnchor) = apply { set("icon-anchor", iconAnchor) }
    override fun textField(textField: Expression) = apply { set("text-field", textField) }
    override fun textAllowOverlap(textAllowOverlap: Boolean) = apply { set("text-allow-overlap", textAllowOverlap) }
    override fun textSize(textSize: Double) = apply { set("text-size", textSize) }
    override fun textColor(textColor: Int) = apply { set("text-color", textColor) }
    override fun textOffset(textOffset: List<Double>) = apply { set("text-offset", textOffset) }
    override fun textOffset(textOffset: Expression) = apply { set("text-offset", textOffset) }
    override fun textAnchor(textAnchor: TextAnchor) = apply { set("text-anchor", textAnchor) }
    override fun textJustify(textJustify: TextJustify) = apply { set("text-justify", textJustify) }
    override fun textFont(textFont: List<String>) = apply { set("text-font", textFont) }
    override fun textOpacity(textOpacity: Expression) = apply { set("text-opacity", textOpacity) }
}

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), LineLayerDsl {
    override fun filter(filter: Expression) = apply { set("filter", filter) }
    override fun lineColor(lineColor: Int) = apply { set("line-color", lineColor) }
    override fun lineColor(lineColor: Expression) = apply { set("line-color", lineColor) }
    override fun lineOpacity(lineOpacity: Expression) = apply { set("line-opacity", lineOpacity) }
    override fun lineWidth(lineWidth: Double) = apply { set("line-width", lineWidth) }
    override fun lineCap(lineCap: LineCap) = apply { set("line-cap", lineCap) }
    override fun lineJoin(lineJoin: LineJoin) = apply { set("line-join", lineJoin) }
}

class FillLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), FillLayerDsl {
    override fun filter(filter: Expression) = apply { set("filter", filter) }
    override fun fillColor(fillColor: Expression) = apply { set("fill-color", fillColor) }
    override fun fillOpacity(fillOpacity: Expression) = apply { set("fill-opacity", fillOpacity) }
}

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayer.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)

fun lineLayer(layerId: String, sourceId: String, block: LineLayer.() -> Unit): LineLayer =
    LineLayer(layerId, sourceId).apply(block)

fun fillLayer(layerId: String, sourceId: String, block: FillLayer.() -> Unit): FillLayer =
    FillLayer(layerId, sourceId).apply(block)
