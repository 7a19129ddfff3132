/*
 * Forwards each invocation to the confirm callback with no extra work.
 */
package com.zensarix.business.view.component

class ExitRegistrationAction(private val confirmCallback: () -> Unit) : () -> Unit {
    override fun invoke() { confirmCallback() }
}
