/*
 * Zero-argument callback that hides the home activity's bottom sheets.
 */
package com.zensarix.business.view.activity

class HideVehiclePanelsAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.hideBottomSheets()
    }
}
