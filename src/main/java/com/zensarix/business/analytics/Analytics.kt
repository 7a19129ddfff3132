package com.zensarix.business.analytics

import com.zensarix.business.App
import com.zensarix.business.util.Logger

/**
 * The app's analytics destinations: Firebase and RudderStack.
 */
object Analytics {
    private val firebase: AnalyticsTracker? by lazy {
        runCatching { FirebaseAnalyzer(App.instance) }.getOrNull()
    }

    private val rudderStack: AnalyticsTracker? by lazy {
        runCatching { RudderStackAnalyzer(App.instance, Logger()) }.getOrNull()
    }

    /** Null when Firebase Analytics cannot be set up. */
    fun firebaseAnalyzer(): AnalyticsTracker? = firebase

    /** Every destination that could be set up. */
    fun trackers(): List<AnalyticsTracker> = listOfNotNull(firebase, rudderStack)

    /** Sends an event to every destination, as AnalyticsTracker2 does. */
    fun track(event: String, properties: List<Pair<String, Any?>> = emptyList()) =
        AnalyticsTracker2.track(event, properties)

    fun trackEvent(event: String, properties: List<Pair<String, Any?>> = emptyList()) = track(event, properties)

    fun logEvent(event: String, properties: List<Pair<String, Any?>> = emptyList()) = track(event, properties)
}
