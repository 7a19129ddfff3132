/*
 * Holds a rider's trip still in progress and derives two live values from it: the time elapsed by
 * the device clock, and a battery reading that joins the percent field with the vehicle's level
 * name.
 */
package com.zensarix.business.model

import com.zensarix.business.extension.toPercentInt
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class PendingTrip(
    val status: String? = null,
    val orderId: Long? = null,
    val tripId: Long? = null,
    val trip: Trip? = null,
    val passName: String? = null,
    val currentFare: Double = 0.0,
    val remainingBattery: Double = 0.0,
    val remainingRange: Int = 0,
    val hasActiveCoupon: Boolean? = null,
    val unlockHelmet: Boolean? = null,
    val riderId: Long? = null
) {

    /** The server's warning that it will end the trip by itself, null when none. */
    var autoEndAlert: AutoEndAlert? = null

    val tripDuration: Duration
            get() {
                // A missing trip or start time counts as zero, so the duration then equals the
                // whole current epoch time.
                val startTimeInUtc = trip?.startTime?.let { startTime -> (startTime.time.toDuration(DurationUnit.MILLISECONDS)) }
                    ?: Duration.ZERO
                return System.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS) - startTimeInUtc
            }

    val vehicleBattery: VehicleBattery
        get() {
            // The level name is matched to enum constants without regard to case; an unknown or
            // absent name falls back to HIGH.
            val batteryLevel = trip?.vehicle?.batteryLevel?.let { level ->
                BatteryLevel.values().toList()
                    .find { it.name.equals(level, ignoreCase = true) }
            }
            return VehicleBattery(remainingBattery.toPercentInt(), batteryLevel ?: BatteryLevel.HIGH)
        }
}
