/*
 * Resumes the waiting coroutine with false when called. The isActive check stops a second resume
 * once the coroutine has finished or been cancelled.
 */
package com.zensarix.business.util

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GroupRideDialogCancelled(
    private val continuation: CancellableContinuation<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (continuation.isActive) continuation.resume(false)
    }
}
