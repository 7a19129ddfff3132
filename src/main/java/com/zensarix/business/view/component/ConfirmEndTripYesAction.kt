/*
 * Records the end-trip "yes" choice in both trackers before running the callback, so both events
 * are sent before the callback does its work.
 */
package com.zensarix.business.view.component

import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr

class ConfirmEndTripYesAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        LeanplumMgr.instance.trackEvent("d_end_trip_confirm_y")
        AnalyticsTracker2.track("Trip EndTripConfirm Y Clicked")
        callback();
    }
}
