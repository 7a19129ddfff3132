/*
 * Back handler for the email already in use dialog on the social path. It tracks a Leanplum event
 * and logs an AnalyticsTracker2 event before running callback.
 */
package com.zensarix.business.view.component

import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr

internal class SignAgainSocialBackCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        LeanplumMgr.getInstance().trackEvent("email_inuse_back_signin")
        AnalyticsTracker2.logEvent("Signup EmailAlreadyInUse Back Clicked")
        callback()
    }
}
