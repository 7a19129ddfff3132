/*
 * Base for coroutine WorkManager workers that may run as foreground work; subclasses supply
 * doWork. getForegroundInfo builds the ongoing notification WorkManager shows during that time. On
 * Oreo and later it first registers the default channel at low importance. It then builds the
 * notification on that channel with the tracking-user title, text and banner icon.
 */
package com.zensarix.business.worker

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.hhyu.neuron.R
import com.zensarix.business.util.DeviceInfo

abstract class NeuronWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    private fun createNotificationChannel() {
        val id = applicationContext.getString(R.string.default_notification_channel_id)
        val name = applicationContext.getString(R.string.default_notification_channel_name)
        val channel = NotificationChannelCompat.Builder(id, NotificationManagerCompat.IMPORTANCE_LOW)
            .setName(name)
            .build()
        NotificationManagerCompat.from(applicationContext).createNotificationChannel(channel)
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Notification channels exist only from Android 8.0. Creating a channel with an existing
        // id does not add a second one, so calling this on every request is harmless.
        if (DeviceInfo.isOreoOrAbove()) {
            createNotificationChannel()
        }
        val notificationChannelId = applicationContext
            .getString(R.string.default_notification_channel_id)

        val title = applicationContext
            .getString(R.string.notification_tracking_user_title)

        val content = applicationContext
            .getString(R.string.notification_tracking_user_content)

        val notification = NotificationCompat.Builder(applicationContext, notificationChannelId)
            .setContentTitle(title)
            .setContentText(content)
            .setSmallIcon(R.drawable.ic_app_banner)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()

        // Id 1 is fixed, so every subclass posts into the same notification slot.
        return ForegroundInfo(1, notification)
    }
}
