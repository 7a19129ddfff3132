/*
 * Forwards AnalyticsTracker calls to Firebase Analytics. Identity calls set its user id, the entry
 * source becomes a user property, and each event is logged with every extra as a string.
 */
package com.zensarix.business.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.zensarix.business.model.User

/**
 * Firebase Analytics as an AnalyticsTracker: events become logEvent calls with string params.
 */
class FirebaseAnalyzer(context: Context) : AnalyticsTracker {
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * The user's id, as text, becomes the Firebase user id.
     */
    override fun identify(user: User) = identifyById(user.id.toString())

    override fun identifyById(userId: String) = firebaseAnalytics.setUserId(userId)

    override fun registerId(id: String) {
    }

    override fun setEntrySource(source: String) = firebaseAnalytics.setUserProperty("entry_source", source)

    /**
     * A name such as " Ride Start-2" becomes "Ride_Start_2": it is trimmed, then each other
     * character is replaced with an underscore.
     */
    override fun track(eventName: String, extras: Map<String, Any>) {
        // Firebase event names allow only letters, digits and underscores.
        val name = eventName.trim().replace(Regex("[^A-Za-z0-9_]"), "_")
        // Values are sent through toString, so 3 arrives as "3".
        val params = Bundle().apply { extras.forEach { (k, v) -> putString(k, v.toString()) } }
        firebaseAnalytics.logEvent(name, params)
    }

    /**
     * Clears the analytics data Firebase holds for this app instance.
     */
    override fun reset() = firebaseAnalytics.resetAnalyticsData()
}
