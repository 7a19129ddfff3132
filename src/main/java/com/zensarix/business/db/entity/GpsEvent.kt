package com.zensarix.business.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One GPS fix recorded during a trip, kept in user_gps until it is synced.
 */
@Entity(tableName = "user_gps")
data class GpsEvent(
    val latitude: Double?,
    val longitude: Double?,
    @ColumnInfo(name = "fixed_time") val fixedTime: Long?,
    val speed: Double?,
    val accuracy: Double?,
    @ColumnInfo(name = "trip_id") val tripId: Long?,
    @ColumnInfo(name = "group_trip_id") val groupTripId: String?,
    @PrimaryKey(autoGenerate = true) val id: Long = 0
)
