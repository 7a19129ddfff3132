/*
 * Records the end-trip "no" choice in both trackers and attaches the trip that matches tripId to
 * the AnalyticsTracker2 event.
 */
package com.zensarix.business.view.component

import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.util.TripHelper

class ConfirmEndTripNoWithTripAction(private val tripId: Long?): () -> Unit {
    override fun invoke() {
        LeanplumMgr.instance.trackEvent("d_end_trip_confirm_n")
        // Null goes in the middle argument, and tripId, which may be null, is passed on unchanged
        // to the lookup.
        AnalyticsTracker2.track("Trip EndTripConfirm N Clicked", null, TripHelper.findTripById(tripId))
    }
}
