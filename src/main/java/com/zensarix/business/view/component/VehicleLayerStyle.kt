/*
 * Draws each vehicle as the icon named by its icon_id property, sized by VehicleIconSizeStep, from
 * zoom 12 on.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.step
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor

object VehicleLayerStyle : (SymbolLayerDsl) -> Unit {
    override fun invoke(p1: SymbolLayerDsl) {
        p1.iconImage(get("icon_id"))
        p1.iconSize(step(VehicleIconSizeStep))
        // The icon's bottom edge sits on the vehicle's coordinate.
        p1.iconAnchor(IconAnchor.BOTTOM)
        p1.iconAllowOverlap(true)
        p1.minZoom(12.0)
    }
}
