/*
 * Declares Room's suspend operations on user_gps: insert one fix, read fixes in id order, and
 * delete fixes by id.
 */
package com.zensarix.business.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zensarix.business.db.entity.GpsEvent

@Dao
interface UserGpsDao {

    @Insert
    suspend fun insertEvent(event: GpsEvent)

    /** Synced rows are deleted, so every stored row is unsynced. */
    @Query("SELECT * FROM user_gps ORDER BY id")
    suspend fun getUnsyncedEvents(): List<GpsEvent>

    /**
     * Returns at most maxCount rows, lowest ids first.
     */
    @Query("SELECT * FROM user_gps ORDER BY id LIMIT :maxCount")
    suspend fun getEvents(maxCount: Int): List<GpsEvent>

    @Query("DELETE FROM user_gps WHERE id IN (:ids)")
    suspend fun deleteSyncedEvent(ids: List<Long>)
}
