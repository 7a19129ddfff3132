/*
 * Every touch on this frame goes to a GestureDetector, and only a confirmed single tap reaches the
 * play/pause listener.
 */
package com.zensarix.business.ui.videoplayer.views

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * The tap surface over a playing video: a single tap asks the player to toggle playback through
 * [OnPlayPauseListener].
 */
class LikeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnPlayPauseListener {
        fun onPlayPause()
    }

    private var playPauseListener: OnPlayPauseListener? = null

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down event keeps the rest of the gesture coming to this view; without it
        // the detector never sees the lift and confirms no tap.
        override fun onDown(e: MotionEvent): Boolean = true

        // Runs once no second tap follows within the double-tap timeout, so playback toggles after
        // a short delay.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            playPauseListener?.onPlayPause()
            return true
        }
    })

    fun setOnPlayPauseListener(listener: OnPlayPauseListener?) {
        playPauseListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)
}
