/*
 * Hands the received Boolean to the waiting coroutine unchanged. The isActive check ignores late
 * calls after completion or cancellation.
 */
package com.zensarix.business.util

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class RiderAgeDismissed(
    private val continuation: CancellableContinuation<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (continuation.isActive) continuation.resume(value)
    }
}
