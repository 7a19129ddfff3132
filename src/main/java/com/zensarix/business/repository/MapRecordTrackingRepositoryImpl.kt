/*
 * Queues map positions tagged with an action string in a local database and uploads them in one
 * batch per call. saveRecord stores a record. syncTrackingEventWithServer sends the records it is
 * given and deletes them by id only when the server answers true.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.Position
import com.zensarix.business.model.unwrap
import com.zensarix.business.network.request.LocationRecordBatchRequest
import com.zensarix.business.network.request.TrackingMapRecordRequest
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zensarix.business.db.dao.MapRecordDao
import com.zensarix.business.db.entity.MapRecord
import com.zensarix.business.network.RetrofitManager

@Singleton
class MapRecordTrackingRepositoryImpl @Inject constructor(
    private val mapRecordDao: MapRecordDao,
    private val retrofitMgr: RetrofitManager
) : MapRecordTrackingRepository {

    private suspend fun deleteSyncedEvent(eventList: List<MapRecord>){
        withContext(Dispatchers.IO) {
            val syncedIds = eventList.map { it.id }
            mapRecordDao.deleteSyncedEvent(syncedIds)
        }
    }

    override suspend fun getUnsyncedRecords(): List<MapRecord> {
        return mapRecordDao.getUnsyncedRecords()
    }

    override suspend fun syncTrackingEventWithServer(records: List<MapRecord>) {
        // Each record becomes one request item, with its stored timestamp sent as createdAt.
        val requestItems = records.map { record ->
            TrackingMapRecordRequest(
                latitude = record.latitude,
                longitude = record.longitude,
                createdAt = record.timestamp,
                action = record.action
            )
        }
        val bulkRecords = LocationRecordBatchRequest(requestItems)

        val result = unwrap (retrofitMgr.getApiService().recordLocation(bulkRecords))
        // On failure, or a false or null reply, nothing is deleted and the records are resent on
        // the next sync; an empty list still makes a request.
        if(result.isSuccess) {
            if(result.getOrNull() == true) {
                deleteSyncedEvent(records)
            }
        }
    }

    override suspend fun saveRecord(position: Position, action: String) {
        // Fields other than latitude, longitude and action take MapRecord's default values.
        mapRecordDao.insertRecord(MapRecord(latitude = position.latitude, longitude = position.longitude, action = action))
    }
}
