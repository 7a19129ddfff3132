/*
 * Stateless singleton that only records the cancel-renew "no" event and takes no callback.
 */
package com.zensarix.business.view.component

import com.zensarix.business.analytics.LeanplumMgr

object CancelAutoRenewNoAction : () -> Unit {
    override fun invoke() {
        LeanplumMgr.instance.trackEvent("d_pass_cancel_renew_c")
    }
}
