/*
 * Singleton that records the end-trip "no" choice in two trackers, LeanplumMgr and then
 * AnalyticsTracker2, and does nothing else.
 */
package com.zensarix.business.view.component

import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr

object ConfirmEndTripNoAction : () -> Unit {
    override fun invoke() {
        LeanplumMgr.instance.trackEvent("d_end_trip_confirm_n")
        AnalyticsTracker2.track("Trip EndTripConfirm N Clicked")
    }
}
