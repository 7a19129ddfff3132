/*
 * Bridges an OkHttp callback to a suspended coroutine waiting for a Response. A response resumes
 * the coroutine, a failure resumes it with the exception, and invoking it as a cancellation
 * handler cancels the HTTP call.
 */
package io.primer.android.internal

import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class CallCancellationCallback(
    private val continuation: CancellableContinuation<Response>,
    private val call: Call
) : Callback, (Throwable?) -> Unit {
    override fun onFailure(call: Call, e: IOException) {
        // A cancelled call has already cancelled the waiting coroutine
        if (call.isCanceled()) return
        continuation.resumeWithException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        // The response is handed over unread, so closing its body is up to the resumed coroutine.
        continuation.resume(response)
    }

    /**
     * Any exception thrown by cancel is swallowed, so running this handler never throws.
     */
    override fun invoke(cause: Throwable?) {
        try {
            call.cancel()
        } catch (error: Throwable) {
            // No-op
        }
    }
}
