// Stand-in for FingerprintJS Android (com.fingerprintjs.android.fingerprint): only the calls the
// Flutter host makes. Device ids and fingerprints come from the device's own identifiers and build
// properties, hashed with MurmurHash3 x64 128.
package com.fingerprintjs.android.fingerprint

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.fingerprintjs.android.fingerprint.signal_providers.StabilityLevel
import com.fingerprintjs.android.fingerprint.tools.hashers.Hasher
import com.fingerprintjs.android.fingerprint.tools.hashers.MurMur3x64x128Hasher

data class DeviceIdResult(val deviceId: String, val gsfId: String, val androidId: String, val mediaDrmId: String)

class Fingerprinter internal constructor(private val context: Context) {

    enum class Version { V_1, V_2, V_3, V_4, V_5 }

    @SuppressLint("HardwareIds")
    private fun androidId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getDeviceId(version: Version, listener: (DeviceIdResult) -> Unit) {
        val androidId = androidId()
        // No Google Services id or DRM id can be read here, so the Android id is the device id.
        listener(DeviceIdResult(deviceId = androidId, gsfId = "", androidId = androidId, mediaDrmId = ""))
    }

    fun getFingerprint(
        version: Version,
        stabilityLevel: StabilityLevel,
        hasher: Hasher = MurMur3x64x128Hasher(),
        listener: (String) -> Unit
    ) {
        val stable = listOf(Build.MANUFACTURER, Build.MODEL, Build.BOARD, Build.HARDWARE)
        val optimal = stable + listOf(Build.VERSION.SDK_INT.toString(), Build.FINGERPRINT)
        val signals = when (stabilityLevel) {
            StabilityLevel.STABLE -> stable
            StabilityLevel.OPTIMAL -> optimal
            StabilityLevel.UNIQUE -> optimal + androidId()
        }
        listener(hasher.hash(signals.joinToString("|")))
    }
}

object FingerprinterFactory {
    @JvmStatic
    fun create(context: Context): Fingerprinter = Fingerprinter(context.applicationContext)
}
