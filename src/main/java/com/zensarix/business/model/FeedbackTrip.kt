/*
 * Trip summary for feedback, with a derived net charge plus status and vehicle-type checks.
 */
package com.zensarix.business.model

import java.math.BigDecimal
import java.util.Date
import kotlin.math.absoluteValue

data class FeedbackTrip(
    val amount: Double = 0.0,
    val refundAmount: Double = 0.0,
    val id: Long? = null,
    val startTime: Date? = null,
    val tripStatus: String? = null,
    val tripId: Long = 0L,
    val vehicleType: String? = null,
) {
    /**
     * Subtracts in BigDecimal so decimal inputs subtract exactly, then drops the sign; for
     * example, amount 5.0 and refundAmount 7.5 give 2.5.
     */
    val finalAmount: Double
        get() = BigDecimal.valueOf(amount)
            .subtract(BigDecimal.valueOf(refundAmount))
            .toDouble().absoluteValue

    fun isNone(): Boolean {
        return tripStatus == null
    }

    fun isNotNone(): Boolean {
        return tripStatus != null
    }

    fun isOngoing(): Boolean {
        return tripStatus == "STARTED"
    }
    fun isEBikeTrip(): Boolean {
        return vehicleType == "EBIKE"
    }
}
