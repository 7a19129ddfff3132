/*
 * Try again handler for adding a card. It first tracks a Leanplum event and then logs an
 * AnalyticsTracker2 event, and only after both does it run onTryAgain.
 */
package com.zensarix.business.view.component

import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr

internal class RetryAddCardTryAgainCallback(private val onTryAgain: () -> Unit) : () -> Unit {
    override fun invoke() {
        LeanplumMgr.getInstance().trackEvent("click_d_add_alternative_card_yes")
        AnalyticsTracker2.logEvent("Payment AddAlternativeCard GotIt Clicked")
        onTryAgain()
    }
}
