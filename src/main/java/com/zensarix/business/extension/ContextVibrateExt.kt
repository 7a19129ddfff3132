/*
 * Vibrates the device once for a given length of time, choosing the vibrator service and the
 * vibrate call by Android version.
 */
package com.zensarix.business.extension

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

/** A short buzz of [milliseconds] at default strength, e.g. while the vehicle's bell rings. */
@SuppressLint("MissingPermission")
fun Context.pause(milliseconds: Long) {
    // From Android 12 the vibrator comes from VibratorManager; earlier versions use the older
    // vibrator service.
    val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        (getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    // Android 8 and later use a one-shot VibrationEffect; older versions take the duration
    // directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(milliseconds)
    }
}
