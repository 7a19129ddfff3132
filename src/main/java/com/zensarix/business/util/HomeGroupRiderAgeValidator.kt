package com.zensarix.business.util

import com.zensarix.business.view.activity.HomeActivity

/**
 * Concrete validator for rider-age requirement in group-ride flow.
 */
internal class HomeGroupRiderAgeValidator(private val receiver: TripHelper) {
    /**
     * Shares the rider-age check with reserving and riding; suspends until it returns.
     */
    suspend operator fun invoke(activity: HomeActivity, prefs: SharedPreferenceMgr): Boolean =
        receiver.checkRiderAge(activity, prefs)
}
