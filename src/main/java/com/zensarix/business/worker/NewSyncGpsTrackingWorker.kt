/*
 * Uploads trip-recorder tracking events, and the "syncAllEvent" input flag picks the mode: false
 * sends a single getEvents(150) batch, true sends every unsynced event in chunks. Each mode
 * returns early when WorkerStatus reports its named worker running.
 */
package com.zensarix.business.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zensarix.business.db.DatabaseProvider

class NewSyncGpsTrackingWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        val isConsolidation = inputData.getBoolean("syncAllEvent", false)
        if (isConsolidation) {
            syncUserTracking()
        } else {
            syncTrackEvents()
        }
        // Success is reported even when a mode returned early without syncing.
        return Result.success()
    }

    private suspend fun syncTrackEvents() {

        if (WorkerStatus.isRunning(context, "SyncAllTrackEventWorker")) {
            return
        }
        val repository = DatabaseProvider.tripRecorder(context)
        val trackEvents = repository.getEvents(150)
        repository.syncTrackingEventWithServer(trackEvents)
    }

    private suspend fun syncUserTracking() {
        if (WorkerStatus.isRunning(context, "SyncUserTrackingWorker")) {
            return
        }
        val repository = DatabaseProvider.tripRecorder(context)
        val records = repository.getUnsyncedEvents()
        // Chunks hold at most 150 records, so 320 records make three calls of 150, 150 and 20, and
        // an empty list makes none.
        records.chunked(150).forEach { mapRecords ->
            repository.syncTrackingEventWithServer(mapRecords)
        }
    }

    companion object
}
