package com.zensarix.business.extension

import android.content.Context

/** Whether [permission] is granted to the app. */
fun Context.hasPermission(permission: String): Boolean = isPermissionGranted(this, permission)

/** Whether location access is granted, without asking for it. */
fun Context.checkLocationPermission(): Boolean = hasLocationPermission()
