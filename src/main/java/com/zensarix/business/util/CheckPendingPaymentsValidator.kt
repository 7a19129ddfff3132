/*
 * Wraps the pending-payments check as a callable object: callers suspend on invoke and get back
 * the Boolean result of TripHelper.checkPendingPaymentsForRiding.
 */
package com.zensarix.business.util

import com.zensarix.business.view.activity.HomeActivity

class CheckPendingPaymentsValidator(
    private val tripHelper: TripHelper
) {
    suspend operator fun invoke(
        activity: HomeActivity,
        sharedPreferenceMgr: SharedPreferenceMgr
    ): Boolean = tripHelper.checkPendingPaymentsForRiding(activity, sharedPreferenceMgr)

}
