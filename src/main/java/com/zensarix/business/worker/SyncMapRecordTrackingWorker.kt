/*
 * Hilt-built WorkManager worker that, on each run, uploads every unsynced map-record tracking
 * record through the injected repository. It logs the input data but does not otherwise use it.
 */
package com.zensarix.business.worker

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.zensarix.business.repository.MapRecordTrackingRepository
import com.zensarix.business.util.Logger
import androidx.hilt.work.HiltWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class SyncMapRecordTrackingWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val mapRecordTrackingRepository: MapRecordTrackingRepository,
    private val logger: Logger
) : NeuronWorker(context, workerParams) {

    companion object

    private suspend fun syncAllTrackEvent() {
        val allEvent = mapRecordTrackingRepository.getUnsyncedRecords()

        if (allEvent.isEmpty()) {
            return
        } else {
            // Records go out sequentially in chunks of at most 150. For example, 151 records make
            // two calls, with 150 and then 1.
            val groupEvent = allEvent.chunked(150)
            for (chunk in groupEvent) { mapRecordTrackingRepository.syncTrackingEventWithServer(chunk) }
        }
    }

    override suspend fun doWork(): Result {
        logger.debug("Worker id: ${this.id}, tags: ${this.tags.joinToString(", ")}, data: ${this.inputData}")

        syncAllTrackEvent()

        // Returned whenever the sync finishes without throwing, including when no records were
        // waiting.
        return Result.success()
    }
}
