/*
 * Handles incoming push messages and token refreshes. Every message with data is first copied into
 * a Bundle and handed to the CRM tracker. CTFcmMessageHandler then gets the first chance to render
 * it. If that handler does not, data messages without an "lp_message" key are split: those with a
 * title or content become trip notifications, and those with neither are silent commands that post
 * EventBus events or forward analytics. All other messages show only their notification payload.
 */
package com.zensarix.business.service

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler
import com.google.firebase.messaging.RemoteMessage
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.crm.CrmTracker
import com.zensarix.business.event.AutoEndTripEndedEvent
import com.zensarix.business.event.DetectedEvent
import com.zensarix.business.event.DetectedType
import com.zensarix.business.event.ForceLogoutEvent
import com.zensarix.business.event.SubscribeEmailEvent
import com.zensarix.business.event.VerifyEmailEvent
import com.zensarix.business.util.Logger
import com.zensarix.business.util.NotificationHelper
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.TripHelper
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

@AndroidEntryPoint(BaseMessagingService::class)
class NeuronMessagingService : Hilt_NeuronMessagingService() {

    @Inject
    lateinit var logger: Logger

    private val handler = Handler(Looper.getMainLooper())

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        logger.debug("message received: ${remoteMessage.data["type"]}, ${remoteMessage.data}")

        // Every data value is put as a string. A failure is only logged and does not stop the
        // message from being routed below.
        if (remoteMessage.data.isNotEmpty()) {
            try {
                val bundle = Bundle()
                for ((k, v) in remoteMessage.data) {
                    bundle.putString(k, v)
                }
                CrmTracker.getInstance().trackMessage(bundle)
            } catch (e: Throwable) {
                Log.d("MYFCMLIST", "Error parsing FCM message", e)
            }
        }

        // A false result means the message was not rendered by that handler, so the app's own
        // routing takes over.
        if (!CTFcmMessageHandler().createNotification(applicationContext, remoteMessage)) {

            if (remoteMessage.data.isNotEmpty() && !remoteMessage.data.containsKey("lp_message")) {
                val data = remoteMessage.data
                val type = data["type"]
                val tripId = data["tripId"]
                val title = data["title"]
                val content = data["content"]
                // For example, {"type":"force_logout","userId":"42"} has neither title nor
                // content, so it goes to dispatchByType.
                if (title == null && content == null) {
                    /* Not trip notification*/
                    dispatchByType(type, data)
                } else {
                    /* Trip notification */
                    handleTripNotification(type, title, content, data, tripId)
                }
            } else {
                // Nothing is shown if there is no notification payload or its body is null or
                // empty. A null title is passed through.
                remoteMessage.notification?.let { notification ->
                    val title = notification.title
                    val body = notification.body
                    if (body?.isNotEmpty() == true) {
                        NotificationHelper.showNotification(
                            context = this,
                            title = title,
                            content = body,
                            notificationType = null,
                        )
                    }
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        // The new token is stored through the preference setter shown.
        SharedPreferenceMgr.getInstance().setGetuiClientId(token)
    }

    private fun handleTripNotification(
        type: String?,
        title: String?,
        content: String?,
        data: Map<String, String>,
        tripId: String?,
    ) {
        // The three detection types post a DetectedEvent before showing the notification; note
        // that "dangerous_riding_detected" maps to DANGEROUS_DRIVING. Any unlisted type is still
        // shown as a plain notification.
        when (type) {
            "sidewalk_riding_detected" -> {
                EventBus.getDefault().post(DetectedEvent(DetectedType.SIDEWALK_RIDING))
                NotificationHelper.showNotification(
                    context = this,
                    title = title,
                    content = content,
                    notificationType = data["type"],
                )
            }
            "tandem_riding_detected" -> {
                EventBus.getDefault().post(DetectedEvent(DetectedType.TANDEM_RIDING))
                NotificationHelper.showNotification(
                    context = this,
                    title = title,
                    content = content,
                    notificationType = data["type"],
                )
            }
            "dangerous_riding_detected" -> {
                EventBus.getDefault().post(DetectedEvent(DetectedType.DANGEROUS_DRIVING))
                NotificationHelper.showNotification(
                    context = this,
                    title = title,
                    content = content,
                    notificationType = data["type"],
                )
            }
            "trip_reservation" -> {
                // 收到 trip_reservation 但是当前有活跃行程, 丢弃, 不显示也不弹窗
                if (!TripHelper.hasPendingTrips()) {
                    NotificationHelper.showNotification(
                        context = this,
                        title = title,
                        content = content,
                        notificationType = data["type"],
                    )
                }
            }
            "trip_auto_ended" -> {
                NotificationHelper.showNotification(
                    context = this,
                    title = title,
                    content = content,
                    notificationType = data["type"],
                )
                // Posted after the notification is shown. A missing or non-numeric tripId such as
                // "abc" yields a null id.
                EventBus.getDefault().post(AutoEndTripEndedEvent(tripId?.toLongOrNull()))
            }
            "jumpDeeplink" -> {
                NotificationHelper.showNotification(
                    context = this,
                    title = title,
                    content = content,
                    notificationType = data["type"],
                    deeplink = data["deeplink"],
                )
            }
            else -> {
                NotificationHelper.showNotification(
                    context = this,
                    title = title,
                    content = content,
                    notificationType = data["type"],
                )
            }
        }
    }

    private fun dispatchByType(type: String?, data: Map<String, String>) {
        // Unlisted types are ignored without any action or log.
        when (type) {
            "email_verified" -> {
                EventBus.getDefault().post(VerifyEmailEvent())
            }
            "subscribe" -> {
                handleSubscribeEmail(data)
            }
            "force_logout" -> {
                handleForceLogout(data)
            }
            "leanplum_app_event" -> {
                handleLeanplumEvent(data)
            }
        }
    }

    private fun handleLeanplumEvent(data: Map<String, String>) {
        // A missing or empty event name ends handling here.
        val event = data["event"]?.ifEmpty { null } ?: return
        if (event == "N4 Trip Started") {
            // Only this event is forwarded after a 500 ms delay on the main looper. All others are
            // forwarded at once, to both trackers.
            handler.postDelayed({
                LeanplumMgr.getInstance().forwardEvent(event)
                AnalyticsTracker2.trackEvent(event)
            }, 500)
        } else {
            LeanplumMgr.getInstance().forwardEvent(event)
            AnalyticsTracker2.trackEvent(event)
        }
    }

    private fun handleSubscribeEmail(data: Map<String, String>) {
        data["email"]?.let { v ->
            val subscribeEmail = "true" == v
            EventBus.getDefault().post(SubscribeEmailEvent(subscribeEmail))
        }
    }

    private fun handleForceLogout(data: Map<String, String>) {
        val userId = data["userId"]?.toLongOrNull()
        // Logout is posted only when the ids match. If userId is missing or non-numeric and no
        // stored user or id exists, both sides are null and still match.
        if (userId == SharedPreferenceMgr.getInstance().getUser()?.id) {
            EventBus.getDefault().post(ForceLogoutEvent)
        }
    }

    companion object
}
