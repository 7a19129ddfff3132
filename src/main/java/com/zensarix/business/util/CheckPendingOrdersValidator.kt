/*
 * Wraps the pending-orders check as a callable object: callers suspend on invoke and get back the
 * Boolean result of TripHelper.checkPendingOrdersForRiding.
 */
package com.zensarix.business.util

import com.zensarix.business.view.activity.HomeActivity

class CheckPendingOrdersValidator(
    private val tripHelper: TripHelper
) {
    suspend operator fun invoke(
        activity: HomeActivity,
        sharedPreferenceMgr: SharedPreferenceMgr
    ): Boolean = tripHelper.checkPendingOrdersForRiding(activity, sharedPreferenceMgr)

}
