/*
 * Resumes the waiting coroutine with false when called, unless it has already finished or been
 * cancelled.
 */
package com.zensarix.business.util

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class RiderAgeRejected(
    private val continuation: CancellableContinuation<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (continuation.isActive) continuation.resume(false)
    }
}
