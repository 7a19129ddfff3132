package com.zensarix.business.util

import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's log: one injected instance writes through Timber (NeuronDebugTree in debug builds).
 */
@Singleton
class Logger @Inject constructor() {

    fun debug(message: String) = Timber.d(message)

    fun d(message: String) = Timber.d(message)

    fun info(message: String) = Timber.i(message)

    fun warn(message: String) = Timber.w(message)

    fun error(t: Throwable?, message: String) = Timber.e(t, message)

    fun e(message: String) = Timber.e(message)

    /** For callers without an injected instance. */
    companion object {
        fun log(message: String) = Timber.d(message)

        fun e(t: Throwable?, message: String) = Timber.e(t, message)
    }
}
