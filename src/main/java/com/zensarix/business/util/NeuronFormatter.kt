package com.zensarix.business.util

import android.content.Context
import com.hhyu.neuron.R
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Formats money, distances, durations and dates for the trip, receipt and history screens.
 */
class NeuronFormatter @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /** A signed amount in the current currency: -3.5 gives "-S$3.50". */
    fun formatCurrency(amount: Double): String =
        if (amount < 0) "-" + CurrencyFormatter.formatWithCurrency(-amount)
        else CurrencyFormatter.formatWithCurrency(amount)

    /** An amount with two decimals and no currency symbol. */
    fun formatAmount(amount: Double): String = String.format(Locale.US, "%.2f", amount)

    /** Metres as kilometres with two decimals. */
    fun formatDistance(meters: Double): String =
        context.getString(R.string.label_distance_km, String.format(Locale.US, "%.2f", meters / 1000))

    /** Whole minutes, e.g. "12". */
    fun formatMinutes(minutes: Number): String =
        context.getString(R.string.label_minute, minutes.toLong().toString())

    /** Seconds as whole minutes and the seconds left, the way the trip screens show them; null counts as zero. */
    fun formatDuration(seconds: Long?): String {
        val total = seconds ?: 0L
        return context.getString(R.string.label_duration_format, (total / 60).toString(), (total % 60).toString())
    }

    /** The base fee followed by the per-minute fee. */
    fun formatFare(baseFee: Double, unitFee: Double): String =
        formatCurrency(baseFee) + " + " + context.getString(R.string.label_per_min_price, formatCurrency(unitFee))

    fun formatDate(date: Date, pattern: String): String = DateUtils.formatDate(date, pattern)
}
