package com.zensarix.business.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One map position with the action that recorded it, kept in map_record until it is synced.
 */
@Entity(tableName = "map_record")
data class MapRecord(
    val latitude: Double?,
    val longitude: Double?,
    @ColumnInfo(name = "created_at") val timestamp: Long = System.currentTimeMillis(),
    val action: String?,
    @PrimaryKey(autoGenerate = true) val id: Long = 0
)
