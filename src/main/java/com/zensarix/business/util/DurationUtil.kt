package com.zensarix.business.util

import kotlin.time.Duration

/**
 * Splits a trip duration into the clock parts the trip views show: whole hours, then the minutes
 * and seconds left over.
 */
object DurationUtil {

    fun totalSeconds(duration: Duration): Long = duration.inWholeSeconds

    fun hours(duration: Duration): Long = duration.inWholeHours

    fun minutes(duration: Duration): Long = duration.inWholeMinutes % 60

    fun seconds(duration: Duration): Long = duration.inWholeSeconds % 60
}
