/*
 * Frame that holds a map and keeps scrolling parents from taking over its drag gestures.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class MapViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Stops the parent from intercepting touches while a gesture runs on the map.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Null events and other actions, such as MOVE, pass through unchanged. Only DOWN claims
        // the gesture, and only UP releases it.
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
