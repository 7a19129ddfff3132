package com.zensarix.business.analytics

import com.zensarix.business.model.User

/**
 * One analytics destination (RudderStack, Firebase). Analytics holds the app's trackers.
 */
interface AnalyticsTracker {
    fun identify(user: User)

    fun identifyById(userId: String)

    fun registerId(id: String)

    fun setEntrySource(source: String)

    fun track(eventName: String, extras: Map<String, Any> = emptyMap())

    fun reset()
}
