/*
 * Turns a handler into a no-argument function that returns its handleActionContinue result on each
 * call.
 */
package io.primer.android.internal

import io.primer.android.payment.SelectedPaymentMethodBehaviour

internal class HandleActionContinueReference(
    private val receiver: SelectedPaymentMethodHandler
) : () -> SelectedPaymentMethodBehaviour {
    override fun invoke(): SelectedPaymentMethodBehaviour = receiver.handleActionContinue()
}
