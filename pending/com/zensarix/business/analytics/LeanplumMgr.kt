package com.zensarix.business.analytics

import com.leanplum.Leanplum

class LeanplumMgr private constructor() {
    companion object {
        val instance: LeanplumMgr by lazy {
            LeanplumMgr()
        }
    }

    /**
     * Stays null when no Firebase tracker is available; forwarding is then skipped.
     */
    private val firebaseAnalyzer: AnalyticsTracker? by lazy {
        Analytics.firebaseAnalyzer()
    }

    private fun String.forward(parameter: HashMap<String, Any>? = null) {
        // Entries with null values are dropped. A null map is forwarded as an empty one.
        val nonNullParams = parameter?.mapNotNull { (key, value) ->
            value?.let { key to it }
        }?.toMap() ?: emptyMap()
        firebaseAnalyzer?.track(this, nonNullParams)
    }

    fun track(event: String, parameter: HashMap<String, Any>? = null) {
        Leanplum.track(event, parameter)
        event.forward(parameter)
    }

    fun trackScreen(screen: String, parameter: HashMap<String, Any>? = null) {
        Leanplum.advanceTo(screen, parameter)
        // Only the screen name is forwarded; its parameters go to Leanplum alone.
        screen.forward()
    }
}
