/*
 * Continuation that re-enters RetrySource.retry when resumed, keeping the resume value and a state
 * word for the source to read. The suppressed visibility checks allow access to Result's internal
 * value and constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.primer.android.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RetryContinuation(
    private val source: RetrySource,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null

    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Flags the continuation as resumed so the source continues from its saved state
        state = state or Int.MIN_VALUE
        val outcome: Any? = source.retry(this)
        if (outcome === COROUTINE_SUSPENDED) return outcome
        return Result<Any?>(outcome)
    }
}
