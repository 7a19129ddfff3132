/*
 * Zero-argument callback that marks the group ride prompt as shown, then starts the scan-to-ride
 * screen.
 */
package com.zensarix.business.view.activity

import com.zensarix.business.ui.trip.rider.ScanToRideActivity
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.fragment.GroupRideDialog

class AddRideAction(
    private val dialog: GroupRideDialog,
    private val activity: HomeActivity
) : () -> Unit {
    override fun invoke() {
        SharedPreferenceMgr.getInstance().markGroupRideShown()
        // Starts the screen through the dialog and uses the activity only to build the intent.
        dialog.startActivity(ScanToRideActivity.createIntent(activity))
    }
}
