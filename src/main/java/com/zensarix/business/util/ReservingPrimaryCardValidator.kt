package com.zensarix.business.util

import com.zensarix.business.view.activity.HomeActivity

/**
 * Concrete validator for primary-card requirement in reserving flow.
 */
internal class ReservingPrimaryCardValidator(private val receiver: TripHelper) {
    /**
     * Same primary-card check as the other flows; suspends until TripHelper returns.
     */
    suspend operator fun invoke(activity: HomeActivity, prefs: SharedPreferenceMgr): Boolean =
        receiver.checkPrimaryCard(activity, prefs)
}
