package com.zensarix.business.util

import com.zensarix.business.view.activity.HomeActivity

/**
 * Concrete validator for rider-age requirement in reserving flow.
 */
internal class ReservingRiderAgeValidator(private val receiver: TripHelper) {
    /**
     * Same rider-age check as the group and riding flows; result unchanged.
     */
    suspend operator fun invoke(activity: HomeActivity, prefs: SharedPreferenceMgr): Boolean =
        receiver.checkRiderAge(activity, prefs)
}
