/*
 * Joins an OkHttp call to a suspended coroutine. It acts as the enqueue callback that resumes the
 * continuation, and as the cancellation handler that cancels the call.
 */
package io.primer.android.internal

import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class CallContinuationCallback(
    private val continuation: CancellableContinuation<Response>,
    private val call: Call,
) : Callback, (Throwable?) -> Unit {
    override fun onResponse(
        call: Call,
        response: Response,
    ) {
        continuation.resume(response)
    }

    override fun onFailure(
        call: Call,
        e: IOException,
    ) {
        // A failure on a cancelled call is not forwarded. When the cancel came through invoke, the
        // coroutine is already cancelled.
        if (!call.isCanceled()) {
            continuation.resumeWithException(e)
        }
    }

    override fun invoke(t: Throwable?) {
        // runCatching keeps any exception from cancel() out of the cancellation handler.
        runCatching {
            call.cancel()
        }
    }
}
