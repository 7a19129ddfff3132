/*
 * Declares local GPS event storage and its upload. Unlike most repositories here, these calls
 * return plain values without a Result, so a failure is not wrapped for the caller.
 */
package com.zensarix.business.repository

import com.zensarix.business.db.entity.GpsEvent

/**
 * The calls that [GpsTrackingRepositoryImpl] serves.
 */
interface GpsTrackingRepository {
    suspend fun getUnsyncedEvents(): List<GpsEvent>

    suspend fun syncTrackingEventWithServer(gpsList: List<GpsEvent>)

    suspend fun saveTrackingEvent(latitude: Double?, longitude: Double?, fixedTime: Long?, speed: Double?, accuracy: Double?, tripId: Long?, groupTripId: String?)

    suspend fun getEvents(maxCount: Int): List<GpsEvent>
}
