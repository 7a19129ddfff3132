package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

// Matches clusters holding at least two points.
object ClusterPointCountGte : (ExpressionBuilder) -> Unit {
    override fun invoke(p1: ExpressionBuilder) {
        // The left operand is point_count coerced to a number, so the comparison with 2 is
        // numeric.
        p1.toNumber(ClusterPointCountToNumber)
        p1.literal(2.toLong())
    }
}
