package com.zensarix.business.util

import com.zensarix.business.view.activity.HomeActivity

/**
 * Concrete validator for primary-card requirement in group-ride flow.
 */
internal class HomeGroupPrimaryCardValidator(private val receiver: TripHelper) {
    /**
     * Shares the primary-card check with reserving and riding; result passed through unchanged.
     */
    suspend operator fun invoke(activity: HomeActivity, prefs: SharedPreferenceMgr): Boolean =
        receiver.checkPrimaryCard(activity, prefs)
}
