/*
 * Resumes the waiting coroutine with true when called. The call is ignored if the continuation is
 * no longer active.
 */
package com.zensarix.business.util

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PaymentCardsConfirmed(
    private val continuation: CancellableContinuation<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (continuation.isActive) continuation.resume(true)
    }
}
