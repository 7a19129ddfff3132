/*
 * Calls NeuronMessagingService.onMessageReceived directly with RemoteMessages built from string
 * Bundles. An anonymous subscriber on the default EventBus records every posted event in order.
 * The test reads posted notifications through Robolectric's NotificationManager shadow. setUp
 * initialises preferences, registers the collector and creates the service in that order. tearDown
 * unregisters the collector so events from later tests do not reach this instance's list.
 */
package com.zensarix.business.service

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.zensarix.business.event.AutoEndTripEndedEvent
import com.zensarix.business.event.DetectedEvent
import com.zensarix.business.event.DetectedType
import com.zensarix.business.event.ForceLogoutEvent
import com.zensarix.business.event.SubscribeEmailEvent
import com.zensarix.business.event.VerifyEmailEvent
import com.zensarix.business.util.SharedPreferenceMgr
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Push data messages: silent types post their event only; trip types post their event and show a
 * notification; a plain notification payload without a body shows nothing.
 */
@RunWith(RobolectricTestRunner::class)
class NeuronMessagingServiceTest {
    /**
     * Events are kept in arrival order, since the assertions index them by position.
     */
    private val events = mutableListOf<Any>()
    private val collector = object {
        // The parameter type is Any, so with EventBus's default inheritance matching this method
        // receives every posted event, whatever its class.
        @Subscribe
        fun on(event: Any) {
            events += event
        }
    }
    private lateinit var service: NeuronMessagingService

    @Before
    fun setUp() {
        SharedPreferenceMgr.initialize(RuntimeEnvironment.getApplication())
        EventBus.getDefault().register(collector)
        service = Robolectric.buildService(NeuronMessagingService::class.java).create().get()
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(collector)

    /**
     * Each pair becomes a string entry in the Bundle, and RemoteMessage reads its data map from
     * those entries.
     */
    private fun receive(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))

    private fun notifications() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications

    @Test
    fun silentMessagesPostTheirEventsAndShowNothing() {
        // Four messages go in but three events are expected, because the force_logout carrying
        // userId 42 posts nothing.
        receive("type" to "email_verified")
        receive("type" to "subscribe", "email" to "true")
        // No user is stored, so only a force_logout without a userId matches.
        receive("type" to "force_logout", "userId" to "42")
        receive("type" to "force_logout")

        // Events are compared by class only, so their contents do not affect this check.
        assertEquals(listOf(VerifyEmailEvent::class, SubscribeEmailEvent::class, ForceLogoutEvent::class), events.map { it::class })
        assertTrue(notifications().isEmpty())
    }

    @Test
    fun tripMessagesPostTheirEventAndShowANotification() {
        receive("type" to "sidewalk_riding_detected", "title" to "Sidewalk", "content" to "Please ride on the road")
        receive("type" to "trip_auto_ended", "title" to "Trip ended", "content" to "Your trip ended", "tripId" to "77")
        // "gcm.n.e" set to "1" marks the bundle as a notification payload, which here has a title
        // but no body. It adds no event and no notification, leaving two of each.
        receive("gcm.n.e" to "1", "gcm.notification.title" to "No body")

        assertEquals(DetectedType.SIDEWALK_RIDING, (events[0] as DetectedEvent).type)
        assertEquals(77L, (events[1] as AutoEndTripEndedEvent).tripId)
        // Titles are compared as a set, so the order notifications were posted in does not matter.
        assertEquals(setOf("Sidewalk", "Trip ended"), notifications().map { shadowOf(it).contentTitle.toString() }.toSet())
    }
}
