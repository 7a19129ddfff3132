/*
 * Uploads every unsynced map record through mapRecordRepository, and skips the run when
 * WorkerStatus reports "SyncUserTrackingWorker" running.
 */
package com.zensarix.business.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zensarix.business.db.DatabaseProvider

class NewSyncMapRecordTrackingWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        syncMapRecords()
        return Result.success()
    }

    private suspend fun syncMapRecords() {
        if (WorkerStatus.isRunning(context, "SyncUserTrackingWorker")) {
            return
        }
        val repository = DatabaseProvider.mapRecordRepository(context)
        val records = repository.getUnsyncedRecords()
        // Chunks hold at most 150 records, so 151 records make two calls of 150 and 1, and an
        // empty list makes none.
        records.chunked(150).forEach { mapRecords ->
            repository.syncTrackingEventWithServer(mapRecords)
        }
    }

    companion object
}
