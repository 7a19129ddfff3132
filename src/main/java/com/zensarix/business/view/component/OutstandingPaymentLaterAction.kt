/*
 * Tracks the negative-balance "Later" click with the caller's params, then calls the callback with
 * false; the pay-now action calls it with true.
 */
package com.zensarix.business.view.component

import com.zensarix.business.analytics.AnalyticsTracker2
import kotlin.Pair

class OutstandingPaymentLaterAction(private val params: List<Pair<String, String>>, val callback: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker2.track("Payment NegativeBalanceAlert Later Clicked", params)
        callback(false)
    }
}
