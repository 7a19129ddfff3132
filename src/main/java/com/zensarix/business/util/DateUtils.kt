package com.zensarix.business.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    val DAY_FORMAT = "dd/MM/yyyy"

    val DAY_TIME_FORMAT = "dd MMM yyyy HH:mm"

    val TIME_AM_OR_PM_FORMAT = "hh:mm a"

    val DAT_FORMAT_COUPON = "dd MMM yyyy"

    val DAT_FORMAT_PASS = "dd MMM yyyy"

    val DATE_FORMAT_DAY_PASS = "HH:mm:ss, dd MMM yyyy"

    val DAY_MONTH_FORMAT = "dd MMM"
    /**
     * Builds a new formatter on each call. Locale.US keeps month names in English whatever the
     * device locale is.
     */
    fun formatDate(date: Date, format: String): String {
        return SimpleDateFormat(
            format, Locale.US
        ).format(date)
    }

    /** The pattern a ride's start is shown in: day, month, year and time. */
    fun getDateFormat(): String = DAY_TIME_FORMAT
}
