package com.zensarix.business.util

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import com.zensarix.business.App

/**
 * Whether a screen reader such as TalkBack is running, so screens can add spoken descriptions.
 */
object AccessibilityHelper {

    private val manager: AccessibilityManager
        get() = App.instance.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    /** A screen reader explores the screen by touch. */
    val isEnabled: Boolean
        get() = manager.isEnabled && manager.isTouchExplorationEnabled

    fun isTalkBackEnabled(): Boolean = isEnabled

    fun isAccessibilityEnabled(): Boolean = isEnabled

    /** Has the screen reader speak [text] at once; nothing happens while none runs. */
    fun announce(context: Context, text: CharSequence) {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (!manager.isEnabled) return
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        event.text.add(text)
        manager.sendAccessibilityEvent(event)
    }
}
