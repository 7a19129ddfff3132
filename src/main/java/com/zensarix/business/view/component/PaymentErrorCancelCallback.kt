/*
 * Cancel handler that does nothing but forward each call to onCancel.
 */
package com.zensarix.business.view.component

internal class PaymentErrorCancelCallback(private val onCancel: () -> Unit) : () -> Unit {
    override fun invoke() = onCancel()
}
