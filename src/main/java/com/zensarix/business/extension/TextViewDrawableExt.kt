package com.zensarix.business.extension

import android.widget.TextView
import androidx.annotation.DrawableRes

/** Puts [resId] at the start of the text, at its own size, and clears the other sides. */
fun TextView.setStartDrawableRes(@DrawableRes resId: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
}
