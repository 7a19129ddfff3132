/*
 * Handles the pay now choice on a pending order alert. It logs an AnalyticsTracker2 event with the
 * supplied params, then passes true to callback.
 */
package com.zensarix.business.view.component

import com.zensarix.business.analytics.AnalyticsTracker2

internal class PendingOrderPayNowCallback(
    private val params: List<Pair<String, String>>,
    private val callback: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker2.logEvent("Payment PendingOrderAlert PayNow Clicked", params)
        callback(true)
    }
}
