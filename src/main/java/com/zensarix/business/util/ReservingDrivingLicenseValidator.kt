package com.zensarix.business.util

import com.zensarix.business.view.activity.HomeActivity

/**
 * Concrete validator for driving-license requirement in reserving flow.
 */
internal class ReservingDrivingLicenseValidator(private val receiver: TripHelper) {
    /**
     * Same license check as the group and riding flows; suspends until it returns.
     */
    suspend operator fun invoke(activity: HomeActivity, prefs: SharedPreferenceMgr): Boolean =
        receiver.checkDrivingLicense(activity, prefs)
}
