package com.zensarix.business.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One user-tracking event recorded on the device, kept in tracking_event until it is synced.
 * deviceTime is the device clock when the event was recorded.
 */
@Entity(tableName = "tracking_event")
data class TrackingEventEntity(
    val event: String,
    @ColumnInfo(name = "user_id") val userId: Long?,
    @ColumnInfo(name = "trip_id") val tripId: Long?,
    @ColumnInfo(name = "device_id") val deviceId: String?,
    val content: String?,
    @ColumnInfo(name = "device_time") val deviceTime: Long = System.currentTimeMillis(),
    @PrimaryKey(autoGenerate = true) val id: Long = 0
)
