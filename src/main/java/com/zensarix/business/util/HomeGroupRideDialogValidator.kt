package com.zensarix.business.util

import com.zensarix.business.view.activity.HomeActivity

/**
 * Concrete validator for the group-ride dialog in group-ride flow.
 */
internal class HomeGroupRideDialogValidator(private val receiver: TripHelper) {
    /**
     * The group-ride dialog check exists only in this flow; result passed through unchanged.
     */
    suspend operator fun invoke(activity: HomeActivity, prefs: SharedPreferenceMgr): Boolean =
        receiver.checkGroupRideDialog(activity, prefs)
}
