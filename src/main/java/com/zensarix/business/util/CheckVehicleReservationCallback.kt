/*
 * Adapts a Boolean callback to a coroutine: each call resumes the continuation with the result,
 * unless it is no longer active.
 */
package com.zensarix.business.util

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class CheckVehicleReservationCallback(
    private val continuation: CancellableContinuation<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
