package com.zensarix.business.extension

import android.os.SystemClock
import android.view.View

/** Taps closer together than this on one view count as one. */
private const val CLICK_INTERVAL_MS = 500L

/**
 * Sets a click listener that ignores a second tap on the same view within [CLICK_INTERVAL_MS].
 * The screens call it under several names, all defined below.
 */
fun View.setDebounceClickListener(action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= CLICK_INTERVAL_MS) {
            lastClick = now
            action(view)
        }
    }
}

fun View.setOnDebouncedClickListener(action: (View) -> Unit) = setDebounceClickListener(action)
