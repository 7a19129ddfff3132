/*
 * Holds one trip's summary figures and vehicle icon, and reports whether it was a group trip.
 */
package com.zensarix.business.model

import androidx.annotation.DrawableRes
import org.joda.time.DateTime

data class TripSummary(
    val orderDetailId: Long,
    @DrawableRes val vehicleIconId: Int,
    val totalFare: Double,
    val duration: Long,
    val distance: Double,
    val startTime: DateTime?,
    val endTime: DateTime?,
    val totalVehicles: Int
) {
    val isGroupTrip: Boolean
        get() {
            // Two or more vehicles make a group trip; zero or one does not.
            return totalVehicles > 1
        }
}
