package com.zensarix.business.extension

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.DrawableRes

/** Puts [resId] at the start of the text, at its own size, and clears the other sides. */
fun TextView.setStartDrawableRes(@DrawableRes resId: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
}

/** Puts [drawable] at the start of [textView]'s text, at its own size; null clears it. */
fun setDrawableStart(textView: TextView, drawable: Drawable?) {
    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
}
