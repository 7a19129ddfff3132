/*
 * Resizes a Rect about its centre. With width 100 and scaleX 0.8, dx is 10, so left rises by 10
 * and right falls by 10. Any fractional edge is truncated by toInt.
 */
package com.zensarix.business.view.uikit

import android.graphics.Rect
import androidx.annotation.FloatRange

internal fun Rect.scale(
    @FloatRange(from = -1.0, to = 1.0) scaleX: Float,
    @FloatRange(from = -1.0, to = 1.0) scaleY: Float
) {
    val scaledWidth = width() * scaleX
    val scaledHeight = height() * scaleY
    val dx = (width() - scaledWidth) / 2f
    val dy = (height() - scaledHeight) / 2f
    this.set(
        (left + dx).toInt(),
        (top + dy).toInt(),
        (right - dx).toInt(),
        (bottom - dy).toInt()
    )
}
