/*
 * Reads the point_count property, which ClusterPointCountGte turns into a number before comparing
 * it with 2.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

object ClusterPointCountToNumber : (ExpressionBuilder) -> Unit {
    override fun invoke(p1: ExpressionBuilder) {
        p1.get("point_count")
    }
}
