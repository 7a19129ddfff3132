/*
 * Calls markGroupRideShown and then resumes the waiting coroutine with true. The mark happens even
 * when the isActive check skips the resume because the coroutine was cancelled.
 */
package com.zensarix.business.util

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GroupRideDialogConfirmed(
    private val sharedPreferenceMgr: SharedPreferenceMgr,
    private val continuation: CancellableContinuation<Boolean>
) : () -> Unit {
    override fun invoke() {
        sharedPreferenceMgr.markGroupRideShown()
        if (continuation.isActive) continuation.resume(true)
    }
}
