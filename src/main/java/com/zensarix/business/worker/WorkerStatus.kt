package com.zensarix.business.worker

import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager

/**
 * Whether a unique sync work is running, so a second one is not started beside it.
 */
object WorkerStatus {

    /** Blocks until WorkManager answers; a failed query counts as not running. */
    fun isRunning(context: Context, uniqueWorkName: String): Boolean = try {
        WorkManager.getInstance(context).getWorkInfosForUniqueWork(uniqueWorkName).get()
            .any { it.state == WorkInfo.State.RUNNING }
    } catch (e: Exception) {
        false
    }
}
