package com.zensarix.business.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Uploads what the app has recorded (GPS fixes, user tracking events, map records) through the
 * sync workers, once a network is available. A sync of a kind that is still queued or running is
 * kept rather than started twice.
 */
@Singleton
class NeuronSynchronizer @Inject constructor(@ApplicationContext private val context: Context) {

    fun sync() = enqueue(ExistingWorkPolicy.KEEP)

    /** Starts the syncs over, replacing queued or running ones, so they take up everything recorded so far. */
    fun reset() = enqueue(ExistingWorkPolicy.REPLACE)

    private fun enqueue(policy: ExistingWorkPolicy) {
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val workManager = WorkManager.getInstance(context)
        listOf(
            "SyncGpsTrackingWorker" to OneTimeWorkRequest.Builder(SyncGpsTrackingWorker::class.java)
                .setInputData(SyncGpsTrackingWorker.createInputData(false)),
            "SyncUserTrackingWorker" to OneTimeWorkRequest.Builder(SyncUserTrackingWorker::class.java)
                .setInputData(SyncUserTrackingWorker.createInputData(false)),
            "SyncMapRecordTrackingWorker" to OneTimeWorkRequest.Builder(SyncMapRecordTrackingWorker::class.java),
        ).forEach { (name, builder) ->
            workManager.enqueueUniqueWork(name, policy, builder.setConstraints(constraints).build())
        }
    }
}
