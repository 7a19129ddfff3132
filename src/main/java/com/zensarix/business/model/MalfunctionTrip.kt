/*
 * Holds one trip record with Date timestamps; endTime and sticker may be null, unlike startTime.
 */
package com.zensarix.business.model

import java.util.Date

data class MalfunctionTrip(
    val amount: Double,
    val endTime: Date?,
    val isGroup: Boolean,
    val isInTrip: Boolean,
    val orderId: Long,
    val qrCode: String,
    val startTime: Date,
    val sticker: String?,
    val totalMinutes: Int,
    val tripId: Long,
    val vehicleType: String,
)
