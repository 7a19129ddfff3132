/*
 * Acts as a flow error handler. It switches to the Main dispatcher and runs a
 * MainThreadErrorCallback built from the wrapped function and the error. It suspends until that
 * callback finishes.
 */
package io.primer.android.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class MainDispatcherErrorHandler(private val function: Function2<*, *, *>) :
    suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        error: Throwable,
    ) {
        withContext(Dispatchers.Main, MainThreadErrorCallback(function, error))
    }
}
