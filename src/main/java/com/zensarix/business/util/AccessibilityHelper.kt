package com.zensarix.business.util

import android.content.Context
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
}
