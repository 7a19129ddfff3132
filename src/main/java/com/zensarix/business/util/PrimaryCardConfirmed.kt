/*
 * Passes the Boolean this callback receives straight to the waiting coroutine as its result. Calls
 * that arrive after it has finished or been cancelled are ignored.
 */
package com.zensarix.business.util

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PrimaryCardConfirmed(
    private val continuation: CancellableContinuation<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isPrimaryCardAssigned: Boolean) {
        if (continuation.isActive) continuation.resume(isPrimaryCardAssigned)
    }
}
