@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.primer.android.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FlowEmitContinuation(
    private val owner: ResultEmitter,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var i: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks the call as a resumption of a suspended call.
        this.i = i or Integer.MIN_VALUE
        // Re-enters emit with a null value; its return, including COROUTINE_SUSPENDED, is passed
        // back as is.
        return owner.emit(null, this)
    }
}
