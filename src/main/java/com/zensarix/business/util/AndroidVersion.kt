package com.zensarix.business.util

import android.os.Build

/**
 * Checks against the running device's API level, not the build's target or minimum SDK.
 */
object AndroidVersion {
    /**
     * True on API level 21 (Lollipop) and above.
     */
    fun hasLollipop() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
