/*
 * Sends the cancel-future-pass "yes" event and then invokes the callback, so tracking always comes
 * first.
 */
package com.zensarix.business.view.component

import com.zensarix.business.analytics.LeanplumMgr

class CancelFuturePassYesAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        LeanplumMgr.instance.trackEvent("d_pass_cancel_future_y")
        callback();
    }
}
