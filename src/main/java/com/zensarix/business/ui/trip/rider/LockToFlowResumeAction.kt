package com.zensarix.business.ui.trip.rider

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes the parked [continuation] with [Unit], but only while it is still active, so it is
 * never resumed twice.
 */
private class LockToFlowResumeAction(private val continuation: CancellableContinuation<Unit>) : () -> Unit {
    /**
     * Skips a continuation already resumed or cancelled, so calling this again does nothing.
     */
    override fun invoke() {
        continuation.takeIf { it.isActive }?.resume(Unit)
    }
}
