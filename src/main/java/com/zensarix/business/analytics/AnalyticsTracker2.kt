package com.zensarix.business.analytics

import com.zensarix.business.model.Trip
import com.zensarix.business.model.User

/**
 * Sends the app's events to every analytics destination (see Analytics). Null values are dropped.
 */
object AnalyticsTracker2 {

    @get:JvmName("instance")
    val instance: AnalyticsTracker2
        get() = this

    @JvmStatic
    fun getInstance(): AnalyticsTracker2 = this

    val tracker: AnalyticsTracker2
        get() = this

    /** Ties later events to [user] in every destination. */
    fun trackUser(user: User) = Analytics.trackers().forEach { it.identify(user) }

    /** Where the rider came from to the pass screens; sent with a pass purchase. */
    private var eventSource: String? = null

    fun setEventSource(source: String?) {
        eventSource = source
    }

    /** The event source set last, for requests that report it. */
    fun trackingData(): String? = eventSource

    /**
     * With [mTrip] (or [trip]), the trip's id is sent along as "trip_id"; with [trips] (or [tripList]),
     * the trips of a group ride, their ids as "trip_ids".
     */
    fun trackEvent(
        trackEvent: String,
        params: Map<String, Any?>? = emptyMap(),
        mTrip: Trip? = null,
        trip: Trip? = mTrip,
        trips: List<Trip>? = null,
        tripList: List<Trip>? = trips
    ) {
        val properties = params.orEmpty() + tripProperties(trip, tripList).filterValues { it != null }
        val extras = properties.mapNotNull { (k, v) -> v?.let { k to it } }.toMap()
        Analytics.trackers().forEach { it.track(trackEvent, extras) }
    }

    fun trackEvent(trackEvent: String, properties: List<Pair<String, Any?>>, trips: List<Trip>? = null) =
        trackEvent(trackEvent, properties.toMap(), trips = trips)

    fun trackEventWithParams(event: String, params: Map<String, Any?>) = trackEvent(event, params)

    fun track(event: String, params: Map<String, Any?>?) = trackEvent(event, params)

    /** With a trip, its id is sent along as "trip_id". */
    fun track(event: String, properties: List<Pair<String, Any?>>? = emptyList(), trip: Trip? = null) =
        trackEvent(event, properties.orEmpty().toMap() + tripProperties(trip, null))

    fun logEvent(event: String, params: Map<String, Any?>?) = trackEvent(event, params)

    /** [snapShot] is the trip the event is about, [trips] the trips of a group ride. */
    fun logEvent(
        event: String,
        properties: List<Pair<String, Any?>> = emptyList(),
        snapShot: Trip? = null,
        trips: List<Trip>? = null
    ) = trackEvent(event, properties.toMap() + tripProperties(snapShot, trips))

    fun log(event: String, trip: Trip? = null) = trackEvent(event, tripProperties(trip, null))

    /** Ties later events to the signed-in rider in every destination. */
    fun setUserId(userId: String) = Analytics.trackers().forEach { it.identifyById(userId) }

    fun reset() = Analytics.trackers().forEach { it.reset() }

    private fun tripProperties(trip: Trip?, trips: List<Trip>?): Map<String, Any?> =
        mapOf("trip_id" to trip?.id, "trip_ids" to trips?.joinToString(",") { it.id.toString() })
}
