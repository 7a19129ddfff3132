/*
 * Uploads locally stored tracking events to the server, choosing between two paths by a boolean in
 * the worker's input data. The periodic path sends one batch from loadEvents(150). The full path
 * fetches all pending events and uploads them in chunks. doWork returns success once the chosen
 * path finishes without throwing.
 */
package com.zensarix.business.worker

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import com.zensarix.business.repository.UserTrackingRepository
import com.zensarix.business.util.Logger
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import androidx.hilt.work.HiltWorker

@HiltWorker
class SyncUserTrackingWorker @AssistedInject constructor(
    @Assisted context: Context, @Assisted workerParams: WorkerParameters,
    private val userTrackingRepository: UserTrackingRepository,
    private val logger: Logger,
) : NeuronWorker(context, workerParams) {
    companion object {
        /**
         * The key must match the one doWork reads. Absent input falls back to the periodic path.
         */
        fun createInputData(syncAll: Boolean): Data {
            return Data.Builder()
                .putBoolean("syncAllEvent", syncAll)
                .build()
        }
    }


    private suspend fun syncPeriodicTrackEvent() {
        userTrackingRepository.loadEvents(150).let {
            // Skips the network call when nothing is stored.
            if (it.isEmpty()) return@let
            userTrackingRepository.syncTrackingEventWithServer(it)
        }
    }

    private suspend fun syncAllTrackEvent() {
        userTrackingRepository.getPendingEvents().let {
            if (it.isEmpty()) return@let
            // Upload in batches of 150 events
            it.chunked(150).forEach {
                userTrackingRepository.syncTrackingEventWithServer(it)
            }
        }
    }

    override suspend fun doWork(): Result {
        val requestId = id
        logger.d("Worker id: $requestId, tags: ${tags.joinToString(", ")}, data: $inputData")
        if (inputData.getBoolean("syncAllEvent", false)) {
            syncAllTrackEvent()
        } else {
            syncPeriodicTrackEvent()
        }
        return Result.success()
    }
}
