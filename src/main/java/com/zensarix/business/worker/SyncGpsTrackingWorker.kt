/*
 * Hilt-built WorkManager worker that uploads GPS tracking events through the injected repository.
 * The caller picks the mode with createInputData. True uploads every unsynced event in sequential
 * batches. False or an absent flag makes one getEvents(150) request and sends whatever it returns.
 * doWork returns success once the chosen sync returns; repository exceptions propagate out of
 * doWork.
 */
package com.zensarix.business.worker

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.zensarix.business.repository.GpsTrackingRepository
import com.zensarix.business.util.Logger
import androidx.hilt.work.HiltWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class SyncGpsTrackingWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val gpsTrackingRepository: GpsTrackingRepository,
    private val logger: Logger
) : NeuronWorker(context, workerParams) {

    companion object {
        /**
         * The "syncAllEvent" key must match the one read in doWork, or the flag silently defaults
         * to false.
         */
        fun createInputData(syncAllEvent: Boolean): Data {
            return Data.Builder().putBoolean("syncAllEvent", syncAllEvent).build()
        }
    }

    private suspend fun syncAllTrackEvent() {
        val allEvent = gpsTrackingRepository.getUnsyncedEvents()

        if (allEvent.isEmpty()) {
            return
        } else {
            // Example: 320 unsynced events become chunks of 150, 150 and 20, each awaited before
            // the next is sent.
            val groupEvent = allEvent.chunked(150)
            for (chunk in groupEvent) { gpsTrackingRepository.syncTrackingEventWithServer(chunk) }
        }
    }

    private suspend fun syncPeriodicTrackEvent() {
        // One batch per run; anything getEvents(150) leaves out waits for a later run.
        val periodicEvent = gpsTrackingRepository.getEvents(150)

        if (periodicEvent.isEmpty()) {
            return
        } else {
            gpsTrackingRepository.syncTrackingEventWithServer(periodicEvent)
        }
    }

    override suspend fun doWork(): Result {
        logger.debug("Worker id: ${this.id}, tags: ${this.tags.joinToString(", ")}, data: ${this.inputData}")
        val isSyncAllEvent = inputData.getBoolean("syncAllEvent", false)
        if(isSyncAllEvent) {
            syncAllTrackEvent()
        } else {
            syncPeriodicTrackEvent()
        }

        // Success is returned even when there was nothing to send.
        return Result.success()
    }
}
