/*
 * Resumes a suspended coroutine with true, but only while its continuation is still active, so
 * later calls are ignored.
 */
package com.zensarix.business.ui.trip.rider

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class NoRidingZoneTrueResume(
    private val continuation: CancellableContinuation<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (continuation.isActive) {
            continuation.resume(true)
        }
    }
}
