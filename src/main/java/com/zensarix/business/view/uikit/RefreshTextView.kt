/*
 * Keeps a text view's text up to date on a timer. Each method wraps the caller's text supplier in
 * a TimerTask, schedules it at a fixed rate on the given Timer starting at once, and posts every
 * update to the main looper. The three methods differ only in whether the supplier returns a
 * String, a SpannableStringBuilder or a Spanned. With a null timer nothing is scheduled, but the
 * view is still returned for chaining.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Timer
import java.util.TimerTask

class RefreshTextView @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun refreshText(period : Long, timer : Timer?, newText : () -> String) : RefreshTextView {
        val myTimerTask = object : TimerTask() {
            override fun run() {
                // The Timer runs this task on its own thread, so the text is set inside the posted
                // block on the main thread; newText is also called there.
                Handler(Looper.getMainLooper()).post { text = newText() }
            }
        }
        // Zero delay makes the first update immediate; a period of zero or less makes
        // scheduleAtFixedRate throw IllegalArgumentException.
        timer?.scheduleAtFixedRate(myTimerTask, 0, period)
        return this
    }

    fun refreshTextSpannable(period : Long, timer : Timer?, newText : () -> SpannableStringBuilder) : RefreshTextView {
        val myTimerTask = object : TimerTask() {
            override fun run() {
                Handler(Looper.getMainLooper()).post { text = newText() }
            }
        }
        timer?.scheduleAtFixedRate(myTimerTask, 0, period)
        return this
    }

    fun refreshBannerText(period : Long, timer : Timer?, newText : () -> Spanned) : RefreshTextView {
        val myTimerTask = object : TimerTask() {
            override fun run() {
                Handler(Looper.getMainLooper()).post { text = newText() }
            }
        }
        timer?.scheduleAtFixedRate(myTimerTask, 0, period)
        return this
    }
}
