/*
 * Reports a flow failure by emitting ErrorEvent to the sink, without forwarding the exception.
 */
package io.primer.android.internal

import kotlinx.coroutines.flow.FlowCollector

internal class FlowErrorHandler2(private val errorSink: ErrorEventSink) {

    suspend fun FlowCollector<Any?>.handle(e: Throwable) {
        errorSink.emit(
            ErrorEvent,
        )
    }
}
