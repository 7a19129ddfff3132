/*
 * Keeps the state of a suspended NolPayActionHandler.handle call between suspensions. When it is
 * resumed, it stores the result and marks i as a resumption. It then calls handle again with
 * itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.primer.android.internal

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContinuationWrapper(
    private val owner: NolPayActionHandler,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var value: Any? = null
    var stepper: NolPayRequiredAction? = null
    var result: Any? = null
    var i: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks the call as a resumption of a suspended call.
        this.i = i or Integer.MIN_VALUE
        // Both arguments are null because handle is given this wrapper, which holds the stored
        // result and the i flag.
        val javaClass = owner.handle(null, null, this)
        // When handle suspends again, the suspension marker is passed up unchanged so the caller
        // stays suspended. Any other value is wrapped in Result.success.
        return if (javaClass === COROUTINE_SUSPENDED) {
            javaClass
        } else {
            Result.success(javaClass)
        }
    }
}
