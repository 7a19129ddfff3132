package com.zensarix.business.util

import com.zensarix.business.view.activity.HomeActivity

/** Concrete validator for rider-age requirement in riding flow. */
internal class RidingRiderAgeValidator(private val receiver: TripHelper) {
    /**
     * Same rider-age check as the other flows; result passed through unchanged.
     */
    suspend operator fun invoke(activity: HomeActivity, prefs: SharedPreferenceMgr): Boolean =
        receiver.checkRiderAge(activity, prefs)
}
