package io.primer.android.internal

import kotlinx.coroutines.Dispatchers

/**
 * Provides an instance of [EventDispatcher] on the main thread using the [Dispatchers.Main] context.
 *
 * This class implements the `Function0<EventDispatcher>` functional interface, allowing it to
 * be used as a lambda expression that creates a new [EventDispatcher] instance when invoked.
 */
internal object MainDispatcherProvider : () -> EventDispatcher {

    /**
     * Returns a new [EventDispatcher] instance using the [Dispatchers.Main] context.
     *
     * @return A new [EventDispatcher] instance using the [Dispatchers.Main] context.
     */
    override fun invoke(): EventDispatcher {
        // Each call returns a new dispatcher bound to the main thread, which JVM tests must
        // replace with their own dispatcher.
        return EventDispatcher(Dispatchers.Main)
    }
}
