/*
 * Declares local storage of named tracking events and their upload. recordEvent takes optional
 * user, trip and param values, and none of these calls wrap a Result.
 */
package com.zensarix.business.repository

import com.zensarix.business.db.entity.TrackingEventEntity

/**
 * The calls that [UserTrackingRepositoryImpl] serves.
 */
interface UserTrackingRepository {
    suspend fun getPendingEvents(): List<TrackingEventEntity>

    suspend fun syncTrackingEventWithServer(entities: List<TrackingEventEntity>)

    suspend fun loadEvents(maxCount: Int): List<TrackingEventEntity>

    suspend fun recordEvent(eventName: String, userId: Long?, tripId: Long?, param: String?)
}
