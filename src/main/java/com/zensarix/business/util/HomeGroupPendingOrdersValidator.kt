package com.zensarix.business.util

import com.zensarix.business.view.activity.HomeActivity

/**
 * Concrete validator for pending-orders requirement in group-ride flow.
 */
internal class HomeGroupPendingOrdersValidator(private val receiver: TripHelper) {
    /**
     * Group rides use the riding variant of the pending-orders check, not the reserving one.
     */
    suspend operator fun invoke(
        activity: HomeActivity,
        prefs: SharedPreferenceMgr
    ): Boolean = receiver.checkPendingOrdersForRiding(activity, prefs)
}
