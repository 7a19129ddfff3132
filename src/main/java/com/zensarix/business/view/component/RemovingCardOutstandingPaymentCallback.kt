/*
 * Runs confirm only when it receives true; false does nothing.
 */
package com.zensarix.business.view.component

internal class RemovingCardOutstandingPaymentCallback(private val confirm: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            confirm()
        }
    }
}
