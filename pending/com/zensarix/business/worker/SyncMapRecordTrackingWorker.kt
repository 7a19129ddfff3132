package com.zensarix.business.worker

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.zensarix.business.repository.MapRecordTrackingRepository
import com.zensarix.business.util.Logger

class SyncMapRecordTrackingWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val mapRecordTrackingRepository: MapRecordTrackingRepository,
    private val logger: Logger
) : NeuronWorker(context, workerParams) {

    companion object

    private suspend fun syncAllTrackEvent() {
        val allEvent = mapRecordTrackingRepository.getAllTrackEvents()

        if (allEvent.isEmpty()) {
            return
        } else {
            val groupEvent = allEvent.chunked(150)
            for (chunk in groupEvent) { mapRecordTrackingRepository.uploadTrackEvents(chunk) }
        }
    }

    override suspend fun doWork(): Result {
        logger.debug("Worker id: ${this.id}, tags: ${this.tags.joinToString(", ")}, data: ${this.inputData}")

        syncAllTrackEvent()

        return Result.success()
    }
}
