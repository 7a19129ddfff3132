/*
 * Operands for a step expression in its required order: zoom as input, base 1.0, then stop 14.0
 * with output 1.1, so zoom 13.9 gives 1.0.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

// Icon scale 1.0 below zoom 14, 1.1 from zoom 14 on.
object VehicleIconSizeStep : (ExpressionBuilder) -> Unit {
    override fun invoke(p1: ExpressionBuilder) {
        p1.zoom()
        p1.literal(1.0)
        p1.literal(14.0)
        p1.literal(1.1)
    }
}
