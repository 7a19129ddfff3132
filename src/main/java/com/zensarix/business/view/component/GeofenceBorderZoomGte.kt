/*
 * Gives gte its operands, current zoom then 12.0, so the filter holds at zoom 12 and above.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

object GeofenceBorderZoomGte : (ExpressionBuilder) -> Unit {
    override fun invoke(p1: ExpressionBuilder) {
        p1.zoom()
        p1.literal(12.0)
    }
}
