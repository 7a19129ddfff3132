package com.zensarix.business.view.fragment

/**
 * onCancel is fired by button_no and onStay by button_yes.
 */
interface CancelSubscriptionListener {

    fun onCancel()

    fun onStay()
}
