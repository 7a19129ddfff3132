package com.zensarix.business.view.component

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

// Text is fully opaque for SPEED fences and hidden for all others.
object GeofenceIconTypeMatch : (ExpressionBuilder) -> Unit {
    override fun invoke(p1: ExpressionBuilder) {
        // Input is fenceType. "SPEED" maps to 1.0, and the final literal 0.0 is the fallback for
        // every other value.
        p1.get("fenceType")
        p1.literal("SPEED")
        p1.literal(1.0)
        p1.literal(0.0)
    }
}
