package com.zensarix.business.util

import java.util.Locale

/**
 * Short counts for likes, comments, followers and posts: 999 stays "999", 1200 becomes "1.2K" and
 * 3400000 "3.4M".
 */
object CountFormatter {

    fun format(count: Int): String = format(count.toLong())

    fun format(count: Long): String = when {
        count < 1_000 -> count.toString()
        count < 999_950 -> compact(count / 1_000.0, "K")
        else -> compact(count / 1_000_000.0, "M")
    }

    private fun compact(value: Double, unit: String): String =
        String.format(Locale.US, "%.1f", value).removeSuffix(".0") + unit
}
