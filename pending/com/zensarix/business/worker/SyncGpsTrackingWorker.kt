package com.zensarix.business.worker

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.zensarix.business.repository.GpsTrackingRepository
import com.zensarix.business.util.Logger

class SyncGpsTrackingWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val gpsTrackingRepository: GpsTrackingRepository,
    private val logger: Logger
) : NeuronWorker(context, workerParams) {

    companion object {
        fun createInputData(syncAllEvent: Boolean): Data {
            return Data.Builder().putBoolean("syncAllEvent", syncAllEvent).build()
        }
    }

    private suspend fun syncAllTrackEvent() {
        val allEvent = gpsTrackingRepository.getAllTrackEvents()

        if (allEvent.isEmpty()) {
            return
        } else {
            val groupEvent = allEvent.chunked(150)
            for (chunk in groupEvent) { gpsTrackingRepository.uploadTrackEvents(chunk) }
        }
    }

    private suspend fun syncPeriodicTrackEvent() {
        val periodicEvent = gpsTrackingRepository.getPeriodicTrackEvents(150)

        if (periodicEvent.isEmpty()) {
            return
        } else {
            gpsTrackingRepository.uploadTrackEvents(periodicEvent)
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

        return Result.success()
    }
}
