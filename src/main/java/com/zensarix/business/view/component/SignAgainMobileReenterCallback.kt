/*
 * Singleton reenter handler for the mobile path. It only tracks a Leanplum event and logs an
 * AnalyticsTracker2 event, and it runs no other action.
 */
package com.zensarix.business.view.component

import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr

internal object SignAgainMobileReenterCallback : () -> Unit {
    override fun invoke() {
        LeanplumMgr.getInstance().trackEvent("email_inuse_change_email")
        AnalyticsTracker2.logEvent("Signup EmailAlreadyInUse Reenter Clicked")
    }
}
