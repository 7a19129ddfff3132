/*
 * Mirror of the later action: it tracks the PayNow click with the given params, then calls the
 * callback with true, so tracking always comes first.
 */
package com.zensarix.business.view.component

import com.zensarix.business.analytics.AnalyticsTracker2
import kotlin.Pair

class OutstandingPaymentPayNowAction(private val params: List<Pair<String, String>>, val callback: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker2.track("Payment NegativeBalanceAlert PayNow Clicked", params)
        callback(true)
    }
}
