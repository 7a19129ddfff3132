package com.zensarix.business.util

import android.Manifest

/**
 * The runtime permissions the older screens ask for, by the Android permission each stands for.
 */
enum class PermissionType(val permission: String) {
    CAMERA_PERMISSION(Manifest.permission.CAMERA),
    GPS_PERMISSION(Manifest.permission.ACCESS_FINE_LOCATION),
    CALL_PHONE_PERMISSION(Manifest.permission.CALL_PHONE)
}
