/*
 * The "yes" counterpart of the no-with-trip action: it tracks in both trackers with the trip found
 * by tripId, then runs the callback.
 */
package com.zensarix.business.view.component

import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.util.TripHelper

class ConfirmEndTripYesWithTripAction(private val tripId: Long?, private val callback: () -> Unit): () -> Unit {
    override fun invoke() {
        LeanplumMgr.instance.trackEvent("d_end_trip_confirm_y")
        // The trip is looked up when the action runs, not when it is built.
        AnalyticsTracker2.track("Trip EndTripConfirm Y Clicked", null, TripHelper.findTripById(tripId))
        callback()
    }
}
