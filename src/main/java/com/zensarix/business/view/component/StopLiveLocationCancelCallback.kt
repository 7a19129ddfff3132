/*
 * Singleton cancel handler for stopping live location sharing. It logs an AnalyticsTracker2 event
 * and then a Leanplum event, and does nothing else.
 */
package com.zensarix.business.view.component

import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr

internal object StopLiveLocationCancelCallback : () -> Unit {
    override fun invoke() {
        AnalyticsTracker2.logEvent("Trip ShareLocationStop Cancel Clicked")
        LeanplumMgr.getInstance().trackEvent("d_stop_location_share_n")
    }
}
