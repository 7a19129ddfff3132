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
}
