package com.zensarix.business.view.component

/**
 * Runs the stored callback each time the action is invoked.
 */
class InvalidRiderAgeAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
