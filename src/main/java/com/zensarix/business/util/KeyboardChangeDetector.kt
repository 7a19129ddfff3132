package com.zensarix.business.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches an activity's window for the soft keyboard: after each layout it compares the visible
 * part of the window with the whole, and reports to the listener whenever the keyboard appears,
 * disappears or changes height.
 */
class KeyboardChangeDetector(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {

    interface Listener {
        fun onKeyboardChanged(isShowing: Boolean, keyboardHeight: Int)
    }

    private val rootView: View = activity.window.decorView
    private var listener: Listener? = null
    private var lastHeight = 0

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onGlobalLayout() {
        val visible = Rect()
        rootView.getWindowVisibleDisplayFrame(visible)
        val covered = rootView.height - visible.bottom
        // Less than a sixth of the window hidden is a navigation or status bar, not a keyboard.
        val keyboardHeight = if (covered > rootView.height / 6) covered else 0
        if (keyboardHeight != lastHeight) {
            lastHeight = keyboardHeight
            listener?.onKeyboardChanged(keyboardHeight > 0, keyboardHeight)
        }
    }

    fun release() {
        listener = null
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
