package com.zensarix.business.extension

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

fun isPermissionGranted(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

@JvmName("isGrantedIn")
fun isGranted(context: Context, permission: String): Boolean = isPermissionGranted(context, permission)

fun Context.isGranted(permission: String): Boolean = isPermissionGranted(this, permission)

fun Context.areAllGranted(permissions: List<String>): Boolean = permissions.all { isGranted(it) }

/** Precise location: coarse alone does not count. */
fun Context.isLocationPermissionGranted(): Boolean =
    isGranted(android.Manifest.permission.ACCESS_FINE_LOCATION)

/** Whether the device's location service is switched on. */
fun Context.isLocationEnabled(): Boolean {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as? android.location.LocationManager
        ?: return false
    return androidx.core.location.LocationManagerCompat.isLocationEnabled(locationManager)
}

@JvmName("isLocationEnabledIn")
fun isLocationEnabled(context: Context): Boolean = context.isLocationEnabled()

/** Both the precise-location grant and the location service. */
fun Context.hasLocationAccess(): Boolean = isLocationPermissionGranted() && isLocationEnabled()

/** The permission that reads the photo library on the running Android version. */
fun photoLibraryPermission(): String =
    if (android.os.Build.VERSION.SDK_INT >= 33) android.Manifest.permission.READ_MEDIA_IMAGES
    else android.Manifest.permission.READ_EXTERNAL_STORAGE

fun Context.hasLocationPermission(): Boolean = isLocationPermissionGranted()
