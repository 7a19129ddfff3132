/*
 * Continuation that resumes the owner's execute: on resume it records the result, sets label's
 * sign bit and calls execute again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.primer.android.internal

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendCallContinuation(
    val owner: SuspendingOperation,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    // Locals kept across suspension by the owner's state machine.
    var text: String? = null

    var source: SuspendingOperation? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        val res = this.owner.execute(null, this)

        // A COROUTINE_SUSPENDED marker is passed up unchanged so the caller stays suspended; any
        // other value is returned wrapped in Result.success.
        if (res === COROUTINE_SUSPENDED) {
            return res
        }

        return Result.success(res)
    }
}
