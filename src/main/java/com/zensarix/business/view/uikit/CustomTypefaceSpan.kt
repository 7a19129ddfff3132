/*
 * Span that applies a given typeface, colour and size to the text paint.
 */
package com.zensarix.business.view.uikit

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import androidx.annotation.ColorInt

class CustomTypefaceSpan(
    private val typeface: Typeface?,
    @ColorInt private val textColor: Int,
    private val textSize: Float
) : MetricAffectingSpan() {

    /**
     * The safe calls skip a null paint.
     */
    private fun applyCustomTypeface(paint: Paint?, typeface: Typeface?) {
        paint?.typeface = typeface
        paint?.color = textColor
        paint?.textSize = textSize
    }

    /**
     * Drawing and measuring apply the same settings, so the measured layout matches the drawn
     * size.
     */
    override fun updateDrawState(paint: TextPaint?) {
        applyCustomTypeface(paint, typeface)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        applyCustomTypeface(textPaint, typeface)
    }
}
