/*
 * Turns a Boolean callback into the result of a suspended coroutine waiting on the continuation.
 */
package com.zensarix.business.util

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class DrivingLicenseResultCallback(
    private val continuation: CancellableContinuation<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(valid: Boolean) {
        // Skips the resume once the continuation is cancelled or already resumed, so later calls
        // are ignored.
        if (continuation.isActive) continuation.resume(valid)
    }
}
