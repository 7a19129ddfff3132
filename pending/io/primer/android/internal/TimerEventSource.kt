/*
 * Declares an ImageLoadHandler implementation that keeps a TimerEventProvider and adds no members
 * of its own.
 */
package io.primer.android.internal

internal class TimerEventSource(
    private val timerEventProvider: TimerEventProvider
) : ImageLoadHandler
