package com.zensarix.business.view.fragment

/**
 * onCancel is fired by action_cancel and onStay by action_stay.
 */
interface CancelSubscriptionListener {

    fun onCancel()

    fun onStay()
}
