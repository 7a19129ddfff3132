/*
 * Resumes a suspended PaymentEmitter.emit call by storing the result, flagging label and calling
 * emit again with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.primer.android.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation3(private val owner: PaymentEmitter, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        var value = this.label
        // OR with Integer.MIN_VALUE sets the sign bit and leaves the lower state bits unchanged.
        value = value or Integer.MIN_VALUE
        this.label = value
        return this.owner.emit(null, this)
    }
}
