package com.zensarix.business.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zensarix.business.db.entity.MapRecord

@Dao
interface MapRecordDao {

    @Insert
    suspend fun insertRecord(record: MapRecord)

    /** Synced rows are deleted, so every stored row is unsynced. */
    @Query("SELECT * FROM map_record ORDER BY id")
    suspend fun getUnsyncedRecords(): List<MapRecord>

    @Query("DELETE FROM map_record WHERE id IN (:ids)")
    suspend fun deleteSyncedEvent(ids: List<Long>)
}
