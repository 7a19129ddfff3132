package com.zensarix.business.view.component

import animator.SimpleAnimatorListener
import android.animation.Animator
import com.google.gson.JsonObject
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.zensarix.business.model.Fence
import com.zensarix.business.model.Station

internal class FenceFeatureBuilder(
    private val fence: Fence,
    private val component: HomeMapComponent
) : (JsonObject) -> Unit {
    /**
     * Both builders write featureId and sourceType. The sourceType value, "geofence" here and
     * "station" below, tells the two kinds of feature apart.
     */
    override fun invoke(buildFeature: JsonObject) {
        buildFeature.addProperty("featureId", fence.id)
        buildFeature.addProperty("fenceType", fence.fenceType.type)
        buildFeature.addProperty("sourceType", "geofence")
        buildFeature.addProperty("fenceFillColor", component.getFenceFillColor(fence.fenceType))
        buildFeature.addProperty("fenceFillOpacity", component.getFenceFillOpacity(fence.fenceType))
        buildFeature.addProperty("fenceBorderColor", component.getFenceBorderColor(fence.fenceType))
        buildFeature.addProperty("fenceBorderOpacity", component.getFenceBorderOpacity(fence.fenceType))
    }
}

internal class StationFeatureBuilder(
    private val station: Station,
    private val component: HomeMapComponent,
    private val isSelected: Boolean
) : (JsonObject) -> Unit {
    override fun invoke(buildFeature: JsonObject) {
        buildFeature.addProperty("featureId", station.id)
        buildFeature.addProperty("sourceType", "station")
        buildFeature.addProperty("icon_id", component.getStationIconName(station))
        buildFeature.addProperty("selected", isSelected)
    }
}

private object PointCountToNumber : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.get("point_count")
    }
}

private object PointCountLte10 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        // point_count is converted to a number before the comparison with 10.
        eb.toNumber(PointCountToNumber)
        eb.literal(10L)
    }
}

/**
 * The condition is followed by the value for a match and then the fallback: clusters of 10 or
 * fewer points get "clusterCount", larger ones "clusterCount2".
 */
private object ClusterCountSwitchA : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.lte(PointCountLte10)
        eb.literal("clusterCount")
        eb.literal("clusterCount2")
    }
}

private object PointCountToNumber2 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.get("point_count")
    }
}

private object PointCountLte10_2 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.toNumber(PointCountToNumber2)
        eb.literal(10L)
    }
}

/**
 * Same 10-point split as ClusterCountSwitchA, choosing between two pairs of numbers.
 */
private object ClusterCountSwitchB : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.lte(PointCountLte10_2)
        eb.literal(listOf(12.0, -9.0))
        eb.literal(listOf(13.0, -9.0))
    }
}

private object PointCountLte10_3 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.get("point_count")
        eb.literal(10L)
    }
}

private object PointCountLte50 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.get("point_count")
        eb.literal(50L)
    }
}

private object PointCountLte99 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.get("point_count")
        eb.literal(99L)
    }
}

/**
 * Cases are tested in order and the first match wins, so thresholds must ascend. For example, 7
 * points shows "7", 11 shows "10+", 60 shows "50+" and 150 shows "99+".
 */
private object ClusterLabelSwitch : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.lte(PointCountLte10_3)
        eb.get("point_count")
        eb.lte(PointCountLte50)
        eb.literal("10+")
        eb.lte(PointCountLte99)
        eb.literal("50+")
        eb.literal("99+")
    }
}

private object ClusterLabelExpression : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.switchCase(ClusterLabelSwitch)
    }
}

private object PointCountToNumber3 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.get("point_count")
    }
}

private object PointCountLte10_4 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.toNumber(PointCountToNumber3)
        eb.literal(10L)
    }
}

/**
 * Same 10-point split, choosing the first pair at 10 points or fewer.
 */
private object ClusterRangeSwitch : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.lte(PointCountLte10_4)
        eb.literal(listOf(1.4, -1.1))
        eb.literal(listOf(1.55, -1.05))
    }
}

private object PointCountToNumber4 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.get("point_count")
    }
}

private object PointCountGte2 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.toNumber(PointCountToNumber4)
        eb.literal(2L)
    }
}

/**
 * Clustered GeoJSON sources add point_count only to cluster features, so this matches clusters of
 * at least 2 points and leaves single features out.
 */
private object HasPointCount : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(eb: Expression.ExpressionBuilder) {
        eb.has("point_count")
        eb.gte(PointCountGte2)
    }
}

internal class AnimationEndCallback(
    private val onEnd: () -> Unit
) : SimpleAnimatorListener() {
    /**
     * Android also calls onAnimationEnd after a cancel, so onEnd runs on both paths.
     */
    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}
