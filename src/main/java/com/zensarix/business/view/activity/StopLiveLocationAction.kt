/*
 * Callback that turns live location sharing off through the in-trip view model.
 */
package com.zensarix.business.view.activity

class StopLiveLocationAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.inTripViewModel.toggleLiveLocation(false)
    }
}
