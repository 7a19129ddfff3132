/*
 * Lazily created singleton that sends each event and screen to Leanplum and also forwards its name
 * to the tracker from Analytics.firebaseAnalyzer(), if there is one. Null parameter values are
 * dropped for that second tracker only. instance, lazyInstance, getInstance and getLazyInstance
 * all return the same object, and trackEvent, trackAction and trackWithParams all delegate to
 * track.
 */
package com.zensarix.business.analytics

import com.leanplum.Leanplum

class LeanplumMgr private constructor() {
    companion object {
        @get:JvmName("instance")
        val instance: LeanplumMgr by lazy {
            LeanplumMgr()
        }

        fun getInstance(): LeanplumMgr = instance

        fun getLazyInstance(): LeanplumMgr = instance

        @get:JvmName("lazyInstance")
        val lazyInstance: LeanplumMgr
            get() = instance
    }

    private val firebaseAnalyzer: AnalyticsTracker? by lazy {
        Analytics.firebaseAnalyzer()
    }

    private fun String.forward(parameter: Map<String, Any?>? = null) {
        // Example: a map of "a" to 1 and "b" to null is forwarded as just "a" to 1; a null map is
        // forwarded as an empty map.
        val nonNullParams = parameter?.mapNotNull { (key, value) ->
            value?.let { key to it }
        }?.toMap() ?: emptyMap()
        firebaseAnalyzer?.track(this, nonNullParams)
    }

    fun track(event: String, parameter: Map<String, Any?>? = null) {
        Leanplum.track(event, parameter)
        event.forward(parameter)
    }

    fun trackEvent(event: String, parameter: Map<String, Any?>? = null) = track(event, parameter)

    fun trackAction(event: String) = track(event)

    fun trackWithParams(event: String, parameter: Map<String, Any?>?) = track(event, parameter)

    /** An event that arrived by push is recorded in Leanplum. */
    fun forwardEvent(event: String) {
        // Unlike track, this is not passed to the second tracker.
        Leanplum.track(event)
    }

    fun trackScreen(screen: String, parameter: Map<String, Any?>? = null) {
        Leanplum.advanceTo(screen, parameter)
        // Only the screen name is forwarded; the parameters go to Leanplum alone.
        screen.forward()
    }
}
