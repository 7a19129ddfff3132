/*
 * Records the cancel-renew "yes" event and then runs the callback, so the event is sent before any
 * callback work.
 */
package com.zensarix.business.view.component

import com.zensarix.business.analytics.LeanplumMgr

class CancelAutoRenewYesAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        LeanplumMgr.instance.trackEvent("d_pass_cancel_renew_y")
        callback();
    }
}
