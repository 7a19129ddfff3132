/*
 * Gives implementers default logging methods. The info, debug and error methods each build a typed
 * message and pass it to the shared PrimerLogging logger only when its level is at or above the
 * logger's current level, while logMessage hands the text to ErrorLogger.
 */
package io.primer.android.internal

import io.primer.android.core.logging.PrimerLogLevel
import io.primer.android.core.logging.PrimerLogging

public interface LoggerHelper {
    public fun logInfo(message: String) {
        // listOfNotNull drops the leading null, so the joined text is just the message with no ":
        // " prefix.
        val logMessage = InfoLogMessage(
            PrimerLogLevel.INFO,
            listOfNotNull(
                null,
                message
            ).joinToString(separator = ": ")
        )
        // The level is read on every call, so a change to the logger's level applies to the very
        // next message.
        if (logMessage.logLevel >= PrimerLogging.logger.logLevel) {
            PrimerLogging.logger.log(logMessage)
        }
    }

    /**
     * The cast makes any implementer that is not also an ErrorLogger throw a ClassCastException
     * here.
     */
    public fun logMessage(message: String) {
        (this as ErrorLogger).log(
            message,
            null
        )
    }

    public fun logDebug(message: String) {
        val logMessage = DebugLogMessage(
            PrimerLogLevel.DEBUG,
            listOfNotNull(
                null,
                message
            ).joinToString(separator = ": ")
        )
        if (logMessage.logLevel >= PrimerLogging.logger.logLevel) {
            PrimerLogging.logger.log(logMessage)
        }
    }

    /**
     * The optional throwable travels inside the message to the logger and defaults to null.
     */
    public fun logError(message: String, throwable: Throwable? = null) {
        val logMessage = ErrorLogMessage(
            PrimerLogLevel.ERROR,
            listOfNotNull(
                null,
                message
            ).joinToString(separator = ": "),
            throwable
        )
        if (logMessage.logLevel >= PrimerLogging.logger.logLevel) {
            PrimerLogging.logger.log(logMessage)
        }
    }
}
