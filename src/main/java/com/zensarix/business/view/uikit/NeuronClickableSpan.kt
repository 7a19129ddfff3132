/*
 * A clickable text span that hands its own tag to an optional callback. By default it draws no
 * underline and keeps the paint's current color.
 */
package com.zensarix.business.view.uikit

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

class NeuronClickableSpan(
  private val tag: String,
  private val isUnderline: Boolean = false,
  @ColorInt private val textColor: Int? = null,
  private val onClickListener: ((String) -> Unit)? = null
) : ClickableSpan() {

  override fun onClick(widget: View) {
    onClickListener?.invoke(tag)
  }

  /**
   * Does not call super, so the base class's link color and forced underline are not applied.
   */
  override fun updateDrawState(ds: TextPaint) {
    ds.isUnderlineText = isUnderline
    // A null color leaves the color the text view already set.
    textColor?.let { ds.color = it }
  }
}
