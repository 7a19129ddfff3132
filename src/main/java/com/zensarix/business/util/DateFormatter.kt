package com.zensarix.business.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Date text and day arithmetic for the screens, in the device's locale and time zone unless a
 * zone is given.
 */
object DateFormatter {

    const val yyyyMMddhhmmssDash = "yyyy-MM-dd HH:mm:ss"

    /** "3 Mar 2024". */
    private const val DATE_PATTERN = "d MMM yyyy"

    /** "3 Mar 2024, 5:07PM". */
    private const val DATE_TIME_PATTERN = "d MMM yyyy, h:mma"

    /** "5:07PM". */
    const val timePattern = "h:mma"

    fun timePattern(): String = timePattern

    fun getDatePattern(): String = DATE_PATTERN

    fun getFormatPattern(): String = DATE_PATTERN

    fun getDefaultPattern(): String = DATE_PATTERN

    fun defaultPattern(): String = DATE_PATTERN

    fun pattern(): String = DATE_PATTERN

    fun expiryDateFormat(): String = DATE_PATTERN

    fun getDateTimePattern(): String = DATE_TIME_PATTERN

    fun getDisplayPattern(): String = DATE_TIME_PATTERN

    fun defaultFormat(): String = DATE_TIME_PATTERN

    fun notificationDateFormat(): String = DATE_TIME_PATTERN

    /** A missing date gives an empty string. */
    fun format(date: Date?, pattern: String = DATE_PATTERN): String =
        date?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) } ?: ""

    fun format(timeMillis: Long, pattern: String = DATE_PATTERN): String = format(Date(timeMillis), pattern)

    fun format(date: Date, timeZone: TimeZone, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).apply { this.timeZone = timeZone }.format(date)

    fun formatTime(date: Date, timeZone: TimeZone, pattern: String): String = format(date, timeZone, pattern)

    fun formatDate(date: Date?, pattern: String = DATE_PATTERN): String = format(date, pattern)

    fun formatDatetime(date: Date?): String = format(date, DATE_TIME_PATTERN)

    fun addDays(date: Date, days: Int): Date =
        Calendar.getInstance().apply { time = date; add(Calendar.DAY_OF_YEAR, days) }.time

    /** 00:00:00.000 of the date's day. */
    fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    /** 23:59:59.999 of the date's day. */
    fun endOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 999)
    }.time

    /** Whole days from [timeMillis] to now. */
    fun daysSince(timeMillis: Long): Long =
        TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - timeMillis)

    /** True once a week has passed since [timeMillis]. */
    fun isExpired(timeMillis: Long): Boolean = daysSince(timeMillis) >= 7

    /** "2024-03", the month a once-a-month record was read in. */
    fun getCurrentYearMonth(): String = format(Date(), "yyyy-MM")

    /** The earliest date a picker offers: today. */
    fun minDate(): Long = startOfDay(Date()).time
}
