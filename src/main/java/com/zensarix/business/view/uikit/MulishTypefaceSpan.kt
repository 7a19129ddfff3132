/*
 * Applies one fixed typeface to a text range for both drawing and measuring, so measured widths
 * match the drawn glyphs.
 */
package com.zensarix.business.view.uikit

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class MulishTypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

  override fun updateDrawState(paint: TextPaint) {
    paint.typeface = typeface
  }

  override fun updateMeasureState(paint: TextPaint) {
    paint.typeface = typeface
  }
}
