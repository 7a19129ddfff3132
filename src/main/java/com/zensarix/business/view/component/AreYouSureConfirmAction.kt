/*
 * Function object that forwards each invocation to the confirm callback.
 */
package com.zensarix.business.view.component

class AreYouSureConfirmAction(private val confirmCallback: () -> Unit) : () -> Unit {
    override fun invoke() { confirmCallback() }
}
