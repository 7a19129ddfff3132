/*
 * A feature passes only if it has point_count and the count is 2 or more; plain points lack
 * point_count and fail.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

object ClusterPointCountAll : (ExpressionBuilder) -> Unit {
    override fun invoke(p1: ExpressionBuilder) {
        p1.has("point_count")
        p1.gte(ClusterPointCountGte)
    }
}
