package com.zensarix.business.util

import com.zensarix.business.view.activity.HomeActivity

/**
 * Concrete validator for pending payments in reserving flow.
 */
internal class ReservingPendingPaymentsValidator(private val receiver: TripHelper) {
    /**
     * Uses the reserving variant of the pending-payments check, unlike the group-ride flow.
     */
    suspend operator fun invoke(activity: HomeActivity, prefs: SharedPreferenceMgr): Boolean =
        receiver.checkPendingPaymentsForReserving(activity, prefs)
}
