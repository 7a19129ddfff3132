/*
 * Holds three optional border widths. The data class compares instances by value and supports
 * copy.
 */
package io.primer.android.internal

internal data class BorderWidthMetadata(
    val colored: Float?,
    val light: Float?,
    val dark: Float?,
)
