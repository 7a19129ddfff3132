package com.zensarix.business.ui.listener

import com.zensarix.business.model.Pass

/**
 * What a pass cell asks its screen to do.
 */
interface PassActionListener {
    fun onCancelFuturePass(pass: Pass?)

    /** Auto-renewal was switched [enabled] on the active pass, or on the future one when [isFuturePass]. */
    fun onAutoRenewChanged(enabled: Boolean, isFuturePass: Boolean)

    fun onBuyNow(pass: Pass)
}
