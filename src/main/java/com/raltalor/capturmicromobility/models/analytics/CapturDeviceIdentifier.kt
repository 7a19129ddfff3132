package com.raltalor.capturmicromobility.models.analytics

import android.os.Build
import com.raltalor.capturmicromobility.storage.CapturStorage
import com.raltalor.capturmicromobility.utils.AppContextProvider
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Defaults are evaluated each time an instance is built: both device ID fields read
 * CapturStorage.getDeviceId(), and syntheticDeviceId is a fresh random UUID unless one is passed
 * in.
 */
@Serializable
data class CapturDeviceIdentifier (
    var platform: String = "Android",
    var sdkName: String = "MicromobilityEvents",
    var sdkVersion: String = "v2.12.0",
    var deviceId: String? = CapturStorage.getDeviceId(),
    var persistentDeviceId: String? = CapturStorage.getDeviceId(),
    var syntheticDeviceId: String = UUID.randomUUID().toString(),
    var os: String = Build.VERSION.RELEASE,
    var model: String = Build.MODEL,
    var appId: String? = null,
    var appVersion: String? = null,
    var appBuild: String? = null
) {
    init {
        // App details always come from the host app's package info, overriding any given values
        try {
            val context = AppContextProvider.getContext()
            // Flags 0 asks for the basic package info only.
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            appId = context.packageName
            appVersion = packageInfo.versionName
            // From API 28 (P) the long version code is narrowed to Int; older versions use
            // versionCode, so 42 becomes "42".
            appBuild = ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toInt() else packageInfo.versionCode)).toString()
        } catch (exception: Exception) {
            // If the lookup fails, the app fields keep whatever the constructor set (null by
            // default) and construction still completes.
            exception.printStackTrace()
        }
    }
}
