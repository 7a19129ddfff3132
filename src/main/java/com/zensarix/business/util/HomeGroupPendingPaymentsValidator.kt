package com.zensarix.business.util

import com.zensarix.business.view.activity.HomeActivity

/**
 * Concrete validator for pending payments in group-ride flow.
 */
internal class HomeGroupPendingPaymentsValidator(private val receiver: TripHelper) {
    /**
     * Group rides use the riding variant of the pending-payments check, not the reserving one.
     */
    suspend operator fun invoke(activity: HomeActivity, prefs: SharedPreferenceMgr): Boolean =
        receiver.checkPendingPaymentsForRiding(activity, prefs)
}
