/*
 * Builder block supplying zoom and 14.0 as the operands StationDotAllFilter hands to lt, so dots
 * stop at zoom 14.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val StationDotLtFilter: Expression.ExpressionBuilder.() -> Unit = {
    zoom()
    literal(14.0)
}
