/*
 * Shows the walking distance and time of a route to a vehicle. Mapbox DirectionsRoute gives the
 * distance in meters and the duration in seconds, and both are converted to ints before
 * formatting. Short distances are shown as a minimum of 0.1 km, and the walking time is rounded up
 * to whole minutes, never less than 1.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.hhyu.neuron.R
import com.zensarix.business.util.AppUtils
import kotlin.math.ceil
import com.mapbox.api.directions.v5.models.DirectionsRoute

class VehicleRemainDistanceCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_vehicle_remain_distance_card, this)
    }

    private fun formatWalkingDuration(context: Context, duration: Int, distance: Int): String {
        val distanceKM =
            if (distance < 100) 0.1 else distance / 100.0 / 10.0
        var walkingMin: Int
        if (duration <= 60) {
            walkingMin = 1
            return context.getString(
                R.string.label_vehicle_route_duration_min, distanceKM, walkingMin
            )
        } else {
            // Rounds up, so 61 s gives 2 min and 125 s gives ceil(2.083) = 3.
            walkingMin = ceil(duration / 60.0).toInt()
            return context.getString(
                R.string.label_vehicle_route_duration_min, distanceKM, walkingMin
            )
        }
    }

    fun setDirectionsRoute(route: DirectionsRoute) {
        val duration = AppUtils.toIntAmount(route.duration().toDouble())
        val distance = AppUtils.toIntAmount(route.distance().toDouble())
        val formattedDuration = formatWalkingDuration(context, duration, distance)
        (findViewById<TextView>(R.id.tvRemainDistance)).text = formattedDuration
    }
}
