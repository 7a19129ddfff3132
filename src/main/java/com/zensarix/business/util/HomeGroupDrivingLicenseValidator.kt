package com.zensarix.business.util

import com.zensarix.business.view.activity.HomeActivity

/**
 * Concrete validator for driving-license requirement in group-ride flow.
 */
internal class HomeGroupDrivingLicenseValidator(private val receiver: TripHelper) {
    /**
     * Delegates to the same license check the reserving and riding flows use, result unchanged.
     */
    suspend operator fun invoke(activity: HomeActivity, prefs: SharedPreferenceMgr): Boolean =
        receiver.checkDrivingLicense(activity, prefs)
}
