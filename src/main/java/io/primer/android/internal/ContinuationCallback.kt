/*
 * Bridges an OkHttp callback to a cancellable coroutine. A response or an I/O failure resumes the
 * continuation, and when invoked as a cancellation handler it cancels the HTTP call.
 */
package io.primer.android.internal

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class ContinuationCallback(
    private val continuation: CancellableContinuation<Response>,
    private val call: Call
) : Callback, (Throwable?) -> Unit {
    override fun onFailure(call: Call, e: IOException) {
        // Failures of a call cancelled through invoke are not raised as exceptions.
        if (!call.isCanceled()) {
            continuation.resumeWithException(e)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }

    override fun invoke(cause: Throwable?) {
        runCatching { call.cancel() }
    }
}
