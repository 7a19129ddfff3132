/*
 * Provides click handling that drops repeat taps arriving too soon after the last accepted one.
 * One function installs a listener that remembers when it last accepted a tap, and every other
 * click helper here routes to it with the 500 ms gap. The gap is measured with
 * SystemClock.elapsedRealtime, which changes to the wall clock do not affect. A separate helper
 * switches a view's enabled state.
 */
package com.zensarix.business.extension

import android.os.SystemClock
import android.view.View

/** Taps closer together than this on one view count as one. */
private const val CLICK_INTERVAL_MS = 500L

/**
 * Sets a click listener that ignores a second tap on the same view within [CLICK_INTERVAL_MS].
 * The screens call it under several names, all defined below.
 */
fun View.setDebounceClickListener(action: (View) -> Unit) = setSafeClickListener(CLICK_INTERVAL_MS, action)

/**
 * Gives the same 500 ms debounced listener under another name.
 */
fun View.onClick(action: (View) -> Unit) = setDebounceClickListener(action)

fun View.throttleClick(action: (View) -> Unit) = setDebounceClickListener(action)

/**
 * Forwards to setDebounceClickListener, which calls the two-argument overload below with 500 ms,
 * so the calls do not loop.
 */
fun View.setSafeClickListener(action: (View) -> Unit) = setDebounceClickListener(action)

/** Like setSafeClickListener, with its own least gap between two taps, in milliseconds. */
fun View.setSafeClickListener(throttleTime: Long, action: (View) -> Unit) {
    // Each call captures its own lastClick, so the gap is tracked per listener, and setting a new
    // listener starts again from 0.
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // With a 500 ms gap, taps at 10,000 and 10,300 ms keep only the first, because 300 < 500.
        // A tap at 10,600 ms runs, because 600 ≥ 500 from the last accepted tap. Dropped taps do
        // not move lastClick.
        if (now - lastClick >= throttleTime) {
            lastClick = now
            action(view)
        }
    }
}

fun View.setSafeOnClickListener(action: (View) -> Unit) = setDebounceClickListener(action)

fun View.setOnSafeClickListener(action: (View) -> Unit) = setDebounceClickListener(action)

fun View.setDebouncedClickListener(action: (View) -> Unit) = setDebounceClickListener(action)

fun View.setOnDebouncedClickListener(action: (View) -> Unit) = setDebounceClickListener(action)

fun View.setDebouncedClick(action: (View) -> Unit) = setDebounceClickListener(action)

fun View.setOnDebouncedClick(action: (View) -> Unit) = setDebounceClickListener(action)

fun View.onSingleClick(action: (View) -> Unit) = setDebounceClickListener(action)

fun View.setOnSingleClickListener(action: (View) -> Unit) = setDebounceClickListener(action)

fun View.setThrottledClickListener(action: (View) -> Unit) = setDebounceClickListener(action)

fun View.setOnClickListenerWithDelay(action: (View) -> Unit) = setDebounceClickListener(action)

fun View.debounceClick(action: (View) -> Unit) = setDebounceClickListener(action)

fun View.setOnClick(action: (View) -> Unit) = setDebounceClickListener(action)

fun View.setOnDebounceClickListener(action: (View) -> Unit) = setDebounceClickListener(action)

fun View.click(action: (View) -> Unit) = setDebounceClickListener(action)

fun View.onSafeClick(action: (View) -> Unit) = setDebounceClickListener(action)

fun View.setOnSafeClick(action: (View) -> Unit) = setDebounceClickListener(action)

fun View.setClickListener(action: (View) -> Unit) = setDebounceClickListener(action)

fun View.onDebounce(action: (View) -> Unit) = setDebounceClickListener(action)

fun View.clickWithDebounce(action: (View) -> Unit) = setDebounceClickListener(action)

fun View.clickWithDelay(action: (View) -> Unit) = setDebounceClickListener(action)

fun View.throttledClick(action: (View) -> Unit) = setDebounceClickListener(action)

fun View.setOnThrottledClickListener(action: (View) -> Unit) = setDebounceClickListener(action)

fun View.setOnClickWithDelay(action: (View) -> Unit) = setDebounceClickListener(action)

/** Enables or disables the view for taps. */
fun View.setEnable(enabled: Boolean) {
    // A disabled view delivers no clicks, so its listener does not run until the view is enabled
    // again.
    isEnabled = enabled
}

/**
 * Another alias for the 500 ms debounced listener.
 */
fun View.onThrottledClick(action: (View) -> Unit) = setDebounceClickListener(action)
