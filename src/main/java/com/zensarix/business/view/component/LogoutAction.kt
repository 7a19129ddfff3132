package com.zensarix.business.view.component

/**
 * Runs the stored logout callback each time the action is invoked.
 */
class LogoutAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
