/*
 * Error callback that ignores the error's details and clears the stored invited referral code by
 * setting it to null.
 */
package com.zensarix.business.view.activity

import com.zensarix.business.model.ErrorResponse

class RedeemErrorHandler(private val activity: HomeActivity) : (ErrorResponse) -> Unit {
    override fun invoke(p1: ErrorResponse) {
        activity.sharedPreferenceMgr.setBeInvitedReferCode(null)
    }
}
