package com.zensarix.business.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zensarix.business.db.entity.TrackingEventEntity

@Dao
interface TrackingEventDao {

    @Insert
    suspend fun insertEvent(event: TrackingEventEntity)

    /** Synced rows are deleted, so every stored row is still to be sent. */
    @Query("SELECT * FROM tracking_event ORDER BY id")
    suspend fun getAllEvents(): List<TrackingEventEntity>

    @Query("SELECT * FROM tracking_event ORDER BY id LIMIT :maxCount")
    suspend fun getEvents(maxCount: Int): List<TrackingEventEntity>

    @Query("DELETE FROM tracking_event WHERE id IN (:ids)")
    suspend fun deleteEvents(ids: List<Long>)
}
