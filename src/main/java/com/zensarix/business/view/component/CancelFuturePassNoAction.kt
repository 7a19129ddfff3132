/*
 * Stateless singleton that only records the cancel-future-pass "no" event and runs no callback.
 */
package com.zensarix.business.view.component

import com.zensarix.business.analytics.LeanplumMgr

object CancelFuturePassNoAction : () -> Unit {
    override fun invoke() {
        LeanplumMgr.instance.trackEvent("d_pass_cancel_future_n")
    }
}
