package com.zensarix.business.util

import com.zensarix.business.view.activity.HomeActivity

/** Concrete validator for primary-card requirement in riding flow. */
internal class RidingPrimaryCardValidator(private val receiver: TripHelper) {
    /**
     * Same primary-card check as the other flows; result passed through unchanged.
     */
    suspend operator fun invoke(activity: HomeActivity, prefs: SharedPreferenceMgr): Boolean =
        receiver.checkPrimaryCard(activity, prefs)
}
