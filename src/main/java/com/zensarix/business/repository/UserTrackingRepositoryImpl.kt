/*
 * Keeps tracking events in a local table and uploads them in batches. recordEvent builds an entity
 * with an upper-cased name and the current device id, then inserts it. Callers read rows with
 * getPendingEvents or loadEvents and pass them to syncTrackingEventWithServer, which posts them as
 * one request. The rows are deleted only when the unwrapped result is a success holding true, so a
 * failed or rejected upload leaves them for a later retry.
 */
package com.zensarix.business.repository

import com.zensarix.business.model.TrackingEventRequest
import com.zensarix.business.model.toTrackingEvent
import com.zensarix.business.model.unwrap
import com.zensarix.business.util.DeviceIdMgr
import com.zensarix.business.db.dao.TrackingEventDao
import com.zensarix.business.db.entity.TrackingEventEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zensarix.business.network.RetrofitManager
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserTrackingRepositoryImpl @Inject constructor(
    private val trackingEventDao: TrackingEventDao,
    private val retrofitMgr: RetrofitManager,
) : UserTrackingRepository {
    override suspend fun getPendingEvents(): List<TrackingEventEntity> {
        return trackingEventDao.getAllEvents()
    }

    override suspend fun syncTrackingEventWithServer(entities: List<TrackingEventEntity>) {
        if (entities.isEmpty()) return
        val list = entities.map { it.toTrackingEvent() }
        val syncedEvents =
            retrofitMgr.getApiService().syncTrackingEvent(TrackingEventRequest(list)).unwrap()
        // Only drop the local copies once the server has accepted them
        if (syncedEvents.isSuccess && syncedEvents.getOrThrow()) {
            deleteSyncedEvent(entities)
        }
    }

    override suspend fun loadEvents(maxCount: Int): List<TrackingEventEntity> {
        return trackingEventDao.getEvents(maxCount)
    }

    override suspend fun recordEvent(
        eventName: String,
        userId: Long?,
        tripId: Long?,
        param: String?,
    ) {
        val event = TrackingEventEntity(
            event = eventName.uppercase(Locale.ENGLISH),
            userId = userId,
            tripId = tripId,
            deviceId = DeviceIdMgr.deviceId(),
            content = param
        )
        trackingEventDao.insertEvent(event)
    }

    private suspend fun deleteSyncedEvent(eventList: List<TrackingEventEntity>) {
        withContext(Dispatchers.IO) {
            // Deleting only the ids that were sent lets rows recorded during the upload survive
            // for the next sync.
            val eventIdList = eventList.map { it.id }
            trackingEventDao.deleteEvents(eventIdList)
        }
    }
}
