/*
 * Keeps the latest cause and passes it to the callback wrapped in an Error.
 */
package io.primer.android.internal

internal class ErrorHandler(private val onError: (Error) -> Unit) {

    var cause: Throwable? = null

    fun handle(cause: Throwable?) {
        this.cause = cause
        onError.invoke(Error(cause))
    }

}
