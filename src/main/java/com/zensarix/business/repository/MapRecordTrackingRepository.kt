/*
 * Declares map record storage and upload. saveRecord stores a Position with an action string, and
 * the unsynced list is of the type syncTrackingEventWithServer takes; none of these calls wrap a
 * Result.
 */
package com.zensarix.business.repository

import com.zensarix.business.db.entity.MapRecord
import com.zensarix.business.model.Position

/**
 * The calls that [MapRecordTrackingRepositoryImpl] serves.
 */
interface MapRecordTrackingRepository {
    suspend fun getUnsyncedRecords(): List<MapRecord>

    suspend fun syncTrackingEventWithServer(records: List<MapRecord>)

    suspend fun saveRecord(position: Position, action: String)
}
