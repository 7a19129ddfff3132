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

    /** True on Android 8 (API 26) and above. */
    fun isFromAndroid8() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /** True on Android 12 (API 31) and above. */
    fun isFromAndroid12() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
