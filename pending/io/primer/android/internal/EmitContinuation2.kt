@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.primer.android.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Custom Emit Continuation for flows  */
internal class EmitContinuation2(
        private val emitter: ResultEmitter,
        completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // the sign bit tells emit that it is resumed through this continuation
        label = label or Int.MIN_VALUE
        // The null value and this continuation go back into emit, which resumes with the label and
        // result stored here.
        return emitter.emit(null, this)
    }
}
