/*
 * Styles the symbol layer that puts a badge icon and a white bold count label on each cluster from
 * zoom 12 on. The icon image, icon offset and text offset are case expressions built from the
 * switch objects, and the label is the string form of ClusterLabelExpression.
 */
package com.zensarix.business.view.component

import android.graphics.Color
import com.mapbox.maps.extension.style.expressions.dsl.generated.all
import com.mapbox.maps.extension.style.expressions.dsl.generated.switchCase
import com.mapbox.maps.extension.style.expressions.dsl.generated.toString
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor

object ClusterCountLayerStyle : (SymbolLayerDsl) -> Unit {
    override fun invoke(p1: SymbolLayerDsl) {
        p1.iconImage(switchCase(ClusterCountSwitchA))
        p1.iconSize(1.3)
        p1.iconAnchor(IconAnchor.CENTER)
        p1.iconAllowOverlap(true)
        p1.iconOffset(switchCase(ClusterCountSwitchB))
        p1.textField(toString(ClusterLabelExpression))
        p1.textSize(11.0)
        p1.textColor(Color.WHITE)
        p1.textOffset(switchCase(ClusterRangeSwitch))
        p1.textAnchor(TextAnchor.CENTER)
        p1.textAllowOverlap(true)
        p1.textFont(listOf("Open Sans Bold"))
        p1.minZoom(12.0)
        // Keeps only features that have point_count with a value of 2 or more, so single points
        // get no badge.
        p1.filter(all(ClusterPointCountAll))
    }
}
