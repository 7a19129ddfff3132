/*
 * Confirm handler for stopping live location sharing. It logs an AnalyticsTracker2 event and then
 * tracks a Leanplum event, and only then runs callback, so both events are recorded first.
 */
package com.zensarix.business.view.component

import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr

internal class StopLiveLocationConfirmCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker2.logEvent("Trip ShareLocationStop Confirm Clicked")
        LeanplumMgr.getInstance().trackEvent("d_stop_location_share_y")
        callback()
    }
}
