package com.zensarix.business.extension

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged

/** The text as a String, empty when there is none. */
fun TextView.textString(): String = text?.toString() ?: ""

/** Runs [action] when the keyboard's [imeAction] key is pressed, and consumes that key. */
fun TextView.onImeAction(imeAction: Int, action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == imeAction) {
            action()
            true
        } else {
            false
        }
    }
}

/** Tints the compound drawables (start, top, end, bottom) with the colour [color]. */
fun TextView.tintDrawables(@ColorRes color: Int) {
    val tint = ContextCompat.getColor(context, color)
    compoundDrawablesRelative.forEach { it?.mutate()?.setTint(tint) }
}

fun TextView.getTextString(): String = textString()

fun TextView.textValue(): String = textString()

/**
 * Tells [onChange] after each text change whether the text, laid out, is cut off (ellipsized),
 * e.g. to offer "read more" only for a long text.
 */
fun TextView.onClickableTextChange(onChange: (Boolean) -> Unit) {
    doAfterTextChanged {
        post {
            val layout = layout
            onChange(layout != null && layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0)
        }
    }
}
