package com.zensarix.business.util

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Main-thread timing for map screens: a repeating tick and delayed actions. With an owner, all
 * pending work is dropped when the owner is destroyed.
 */
class MapHelper(owner: LifecycleOwner? = null) {
    private val handler = Handler(Looper.getMainLooper())
    private var ticker: Runnable? = null

    init {
        owner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) clear()
        })
    }

    /** Calls tick every periodMillis with the whole seconds since this start; replaces an earlier start. */
    fun start(periodMillis: Long, tick: (Int) -> Unit) {
        stop()
        val startedAt = SystemClock.elapsedRealtime()
        val runnable = object : Runnable {
            override fun run() {
                tick(((SystemClock.elapsedRealtime() - startedAt) / 1000).toInt())
                handler.postDelayed(this, periodMillis)
            }
        }
        ticker = runnable
        handler.postDelayed(runnable, periodMillis)
    }

    fun stop() {
        ticker?.let { handler.removeCallbacks(it) }
        ticker = null
    }

    fun postDelayed(delayMillis: Long, block: () -> Unit) {
        handler.postDelayed(block, delayMillis)
    }

    fun clear() {
        ticker = null
        handler.removeCallbacksAndMessages(null)
    }
}
