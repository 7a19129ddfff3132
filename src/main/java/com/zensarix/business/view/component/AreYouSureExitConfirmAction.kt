/*
 * Forwarding wrapper: each invocation runs the given confirm callback directly.
 */
package com.zensarix.business.view.component

class AreYouSureExitConfirmAction(private val confirmCallback: () -> Unit) : () -> Unit {
    override fun invoke() { confirmCallback() }
}
