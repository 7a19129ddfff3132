package com.zensarix.business.util

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import com.zensarix.business.App
import java.io.File

/**
 * Facts about this build and device, and the app's fixed addresses (deep-link scheme, default
 * server host).
 */
object DeviceInfo {

    @get:JvmName("instance")
    val instance: DeviceInfo
        get() = this

    /** The host the app starts on before a country's server is chosen. */
    fun getDefaultServerHost(): String = "https://nss.rental-app.example"

    fun getUrlScheme(): String = "nss"

    fun rudderStackUrl(): String = "https://hosted.rudderlabs.com"

    /** True for a debuggable build of the app. */
    /** The host name of the app's server, e.g. "nss.rental-app.example". */
    val host: String
        get() = android.net.Uri.parse(SharedPreferenceMgr.getInstance().getServerHost()).host.orEmpty()

    fun webHost(): String = host

    private fun serverPage(path: String): String =
        SharedPreferenceMgr.getInstance().getServerHost().trimEnd('/') + path

    /** The riding rules page on the app's server. */
    fun ridingRulesUrl(): String = serverPage("/riding-rules")

    val ridingRulesUrl: String
        get() = ridingRulesUrl()

    /** The Scoot Safe (rider safety) page on the app's server. */
    fun getScootSafeUrl(): String = serverPage("/scoot-safe")

    /** The page that reports a badly parked vehicle, for the vehicle with [qrCode]. */
    fun buildUrl(qrCode: String?): String =
        serverPage("/bad-parking") + "?qrCode=" + android.net.Uri.encode(qrCode.orEmpty())

    /** A rider is signed in: an access token is held. */
    fun isUserLogin(): Boolean = SharedPreferenceMgr.getInstance().getAccessToken().isNotEmpty()

    /** Android 13 confirms a copy to the clipboard itself. */
    fun hasSystemCopyFeedback(): Boolean = Build.VERSION.SDK_INT >= 33

    /** Android 13 asks the rider before an app may post notifications. */
    fun needsNotificationPermission(): Boolean = Build.VERSION.SDK_INT >= 33

    /** A debug build, as the internal testers use. */
    fun isInternal(): Boolean = isDebugMode()

    fun isDebugMode(): Boolean =
        (App.instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    fun isLoggingDisabled(): Boolean = !isDebugMode()

    fun isOreoOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /** Android 8 or later, which the foreground tracking service and the post-trip flow need. */
    fun isSupportedDevice(): Boolean = isOreoOrAbove()

    fun isAndroidQOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    fun isAtLeastTiramisu(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /** Android 12 brought the Bluetooth scan and connect runtime permissions. */
    fun isAndroid12Plus(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /** Whether the device has any camera, front or back. */
    fun isCameraAvailable(): Boolean =
        App.instance.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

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
