/*
 * Logs an error by printing its stack trace to standard error.
 */
package io.primer.android.internal

class ErrorLoggingLambda {
    suspend operator fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
