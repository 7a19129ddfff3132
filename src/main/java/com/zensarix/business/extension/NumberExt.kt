/*
 * Formatting helpers: bytes to two-digit lowercase hex and back, fractions to 0–100 percents, and
 * ints to #RRGGBB.
 */
package com.zensarix.business.extension

@OptIn(ExperimentalUnsignedTypes::class)
fun ByteArray.toHexString(): String {
    return asUByteArray().joinToString("") { it.toString(16).padStart(2, '0') }
}

fun String.hexStringToBytes(): ByteArray {
    return chunked(2).map { it.toInt(16).toByte() }.toByteArray()
}

fun Double.toPercentInt(): Int {
    // For example, 0.456 gives 45 and 1.2 gives 100.
    return (this * 100).toInt().coerceIn(0, 100)
}

fun Int.toHexColorString(): String {
    return String.format("#%06X", (0xFFFFFF and this))
}
