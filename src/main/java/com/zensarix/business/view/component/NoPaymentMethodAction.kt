package com.zensarix.business.view.component

/**
 * Forwards each invocation straight to the stored callback.
 */
class NoPaymentMethodAction(val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
