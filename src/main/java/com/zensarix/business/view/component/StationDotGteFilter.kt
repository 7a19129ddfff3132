/*
 * Builder block, not a finished expression, that supplies zoom and 12.0 as the operands
 * StationDotAllFilter hands to gte.
 */
package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal val StationDotGteFilter: Expression.ExpressionBuilder.() -> Unit = {
    zoom()
    literal(12.0)
}
