package com.zensarix.business.util

import com.zensarix.business.view.activity.HomeActivity

/**
 * Concrete validator for pending-orders requirement in reserving flow.
 */
internal class ReservingPendingOrdersValidator(private val receiver: TripHelper) {
    /**
     * Uses the reserving variant of the pending-orders check, unlike the group-ride flow's riding
     * variant.
     */
    suspend operator fun invoke(
        activity: HomeActivity,
        prefs: SharedPreferenceMgr
    ): Boolean = receiver.checkPendingOrdersForReserving(activity, prefs)
}
