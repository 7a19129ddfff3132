/*
 * Draws a cluster icon, named per instance, at size 1.1, using the same zoom-12 floor and
 * point_count filter as ClusterCountLayerStyle so both layers show the same clusters.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.expressions.dsl.generated.all
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor

internal class ClusterLayerStyle(private val clusterIcon: String) : (SymbolLayerDsl) -> Unit {
    override fun invoke(p1: SymbolLayerDsl) {
        p1.iconImage(clusterIcon)
        p1.iconSize(1.1)
        p1.iconAllowOverlap(true)
        p1.iconAnchor(IconAnchor.CENTER)
        p1.minZoom(12.0)
        p1.filter(all(ClusterPointCountAll))
    }
}
