/*
 * Buffers GPS fixes in a local database and uploads them to the server in batches.
 * saveTrackingEvent stores each fix as a GpsEvent. A caller reads a batch with getUnsyncedEvents
 * or getEvents and passes it to syncTrackingEventWithServer. Only rows the server confirms are
 * then deleted, so unconfirmed fixes stay for a later call.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.unwrap
import com.zensarix.business.network.request.BatchUserGpsRequest
import com.zensarix.business.network.request.TrackingUserGpsRequest
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zensarix.business.db.dao.UserGpsDao
import com.zensarix.business.db.entity.GpsEvent
import com.zensarix.business.network.RetrofitManager

@Singleton
class GpsTrackingRepositoryImpl @Inject constructor(
    private val userGpsDao: UserGpsDao,
    private val retrofitMgr: RetrofitManager
) : GpsTrackingRepository {

    /**
     * Deletes by the ids of the given list rather than re-querying, so fixes inserted while the
     * upload was in flight survive until their own sync.
     */
    private suspend fun deleteSyncedEvent(eventList: List<GpsEvent>){
        withContext(Dispatchers.IO) {
            val syncedIds = eventList.map { it.id }
            userGpsDao.deleteSyncedEvent(syncedIds)
        }
    }

    override suspend fun getUnsyncedEvents(): List<GpsEvent> {
        return userGpsDao.getUnsyncedEvents()
    }

    override suspend fun syncTrackingEventWithServer(gpsList: List<GpsEvent>) {
        val requestItems = gpsList.map { event ->
            TrackingUserGpsRequest(
                latitude = event.latitude,
                longitude = event.longitude,
                fixedTime = event.fixedTime,
                speed = event.speed,
                accuracy = event.accuracy,
                tripId = event.tripId,
                groupTripId = event.groupTripId
            )
        }
        val bulkRequest = BatchUserGpsRequest(requestItems)
        val result = unwrap (retrofitMgr.getApiService().trackUserGps(bulkRequest))
        // A failed call or a reply of false or null leaves every row stored, so the same batch is
        // sent again next time; for example, a false reply for 50 fixes deletes none of them.
        if(result.isSuccess) {
            if(result.getOrNull() == true){
                deleteSyncedEvent(gpsList)
            }
        }
    }

    override suspend fun saveTrackingEvent(latitude: Double?, longitude: Double?, fixedTime: Long?, speed: Double?, accuracy: Double?, tripId: Long?, groupTripId: String?) {
        val trackingGpsEvent = GpsEvent(latitude, longitude, fixedTime, speed, accuracy, tripId, groupTripId)
        userGpsDao.insertEvent(trackingGpsEvent)
    }

    /**
     * maxCount is passed straight to the DAO, which applies the limit.
     */
    override suspend fun getEvents(maxCount: Int): List<GpsEvent> = userGpsDao.getEvents(maxCount)
}
