package com.zensarix.business.util

import android.content.pm.ApplicationInfo
import android.os.Build
import com.zensarix.business.App
import java.io.File

/**
 * Facts about this build and device, and the app's fixed addresses (deep-link scheme, default
 * server host).
 */
object DeviceInfo {

    /** The host the app starts on before a country's server is chosen. */
    fun getDefaultServerHost(): String = "https://nss.rental-app.example"

    fun deepLinkScheme(): String = "nss"

    fun rudderStackUrl(): String = "https://hosted.rudderlabs.com"

    /** True for a debuggable build of the app. */
    fun isDebugMode(): Boolean =
        (App.instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    fun isLoggingDisabled(): Boolean = !isDebugMode()

    fun isOreoOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    fun isAndroidQOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    fun isAtLeastTiramisu(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /** Debuggable builds load test pages that Safe Browsing would block. */
    fun shouldDisableSafeBrowsing(): Boolean = isDebugMode()

    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
            Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")

    fun isRooted(): Boolean =
        Build.TAGS?.contains("test-keys") == true ||
            listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { File(it).exists() }
}
