/*
 * Reads the app's own version from the package manager and opens the phone dialer.
 */
package com.zensarix.business.extension

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * The long form also carries versionCodeMajor.
 */
fun Context.appVersionCode(): Long =
    PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))

/**
 * A null versionName becomes an empty string.
 */
fun Context.appVersionName(): String =
    packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()

/** Opens the dialer with [number] filled in; [onDialed] runs once the dialer is opened. */
fun Context.dialNumber(number: String?, onDialed: (() -> Unit)? = null) {
    // A null or empty number does nothing. If no app handles dialing, the exception is caught and
    // onDialed is not called.
    if (number.isNullOrEmpty()) return
    val intent = android.content.Intent(android.content.Intent.ACTION_DIAL, android.net.Uri.parse("tel:$number"))
    try {
        startActivity(intent)
        onDialed?.invoke()
    } catch (e: android.content.ActivityNotFoundException) {
    }
}
