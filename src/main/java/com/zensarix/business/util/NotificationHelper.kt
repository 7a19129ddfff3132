/*
 * Every call takes one path: it registers the default channel, builds the tap intent, wraps that
 * intent in a PendingIntent and posts the notification. No state is kept between calls. A missing
 * deep link falls back to the home screen with the message type, or "notification" when the type
 * is null. The notification is built every time, but it is posted only while the user allows
 * notifications from the app.
 */
package com.zensarix.business.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.hhyu.neuron.R
import com.zensarix.business.view.activity.HomeActivity

/**
 * Shows push messages as notifications on the default channel. A tap opens the message's deep
 * link, or else the home screen with the message type (HomeActivity's PARAM_EXTRA).
 */
object NotificationHelper {

    fun showNotification(
        context: Context,
        title: String?,
        content: String?,
        notificationType: String?,
        deeplink: String? = null,
    ) {
        // The channel is registered on every call before it is used. Creating a channel whose id
        // already exists leaves its importance as it is, so repeating this step is harmless.
        val channelId = context.getString(R.string.default_notification_channel_id)
        val manager = NotificationManagerCompat.from(context)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(context.getString(R.string.default_notification_channel_name))
                .build()
        )
        val intent = if (deeplink != null) {
            // setPackage keeps the deep link inside this app, so no other app that handles the
            // same URI is offered the tap.
            Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).setPackage(context.packageName)
        } else {
            // NEW_TASK is needed because the context may not be an activity. CLEAR_TOP brings an
            // existing copy of the target screen forward.
            HomeActivity.newExtraIntent(context, notificationType ?: "notification")
        }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The PendingIntent request code and the notification id both come from the clock. Calls
        // made in different milliseconds therefore keep separate notifications and separate tap
        // intents, rather than FLAG_UPDATE_CURRENT rewriting an earlier one.
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_app_banner)
            .setContentTitle(title)
            .setContentText(content)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .setAutoCancel(true)
            .setContentIntent(
                PendingIntent.getActivity(
                    context, System.currentTimeMillis().toInt(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            .build()
        // When notifications are blocked, the message is dropped silently.
        if (manager.areNotificationsEnabled()) {
            manager.notify(System.currentTimeMillis().toInt(), notification)
        }
    }
}
