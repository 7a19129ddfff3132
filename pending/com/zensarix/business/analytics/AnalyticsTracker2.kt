package com.zensarix.business.analytics

/**
 * Sends the app's events to every analytics destination (see Analytics). Null values are dropped.
 */
object AnalyticsTracker2 {

    val instance: AnalyticsTracker2
        get() = this

    /** Where the rider came from to the pass screens; sent with a pass purchase. */
    private var eventSource: String? = null

    fun setEventSource(source: String?) {
        eventSource = source
    }

    /** The event source set last, for requests that report it. */
    fun trackingData(): String? = eventSource

    fun trackEvent(event: String, params: Map<String, Any?> = emptyMap()) {
        val extras = params.mapNotNull { (k, v) -> v?.let { k to it } }.toMap()
        Analytics.trackers().forEach { it.track(event, extras) }
    }

    fun track(event: String, properties: List<Pair<String, Any?>> = emptyList()) =
        trackEvent(event, properties.toMap())

    fun logEvent(event: String, properties: List<Pair<String, Any?>> = emptyList()) =
        trackEvent(event, properties.toMap())

    fun reset() = Analytics.trackers().forEach { it.reset() }

    private var eventSource: String? = null

    /** Where the current pass flow started (a PassEventSourceType); sent along with a pass purchase. */
    fun setEventSource(source: String?) {
        eventSource = source
    }

    fun trackingData(): String? = eventSource
}
