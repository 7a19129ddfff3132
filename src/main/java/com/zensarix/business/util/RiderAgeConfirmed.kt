/*
 * Forwards the Boolean given to this callback as the waiting coroutine's result, and skips it if
 * the continuation is inactive.
 */
package com.zensarix.business.util

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class RiderAgeConfirmed(
    private val continuation: CancellableContinuation<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(age: Boolean) {
        if (continuation.isActive) continuation.resume(age)
    }
}
