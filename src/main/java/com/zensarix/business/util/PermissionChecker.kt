package com.zensarix.business.util

import android.Manifest
import com.zensarix.business.App
import com.zensarix.business.extension.isGranted

/**
 * Checks on the permission named in a permission callback of the older screens.
 */
object PermissionChecker {

    fun isCameraPermission(permission: String): Boolean = permission == Manifest.permission.CAMERA

    /** Whether the app holds [permission] now; false before the app is set up. */
    fun isGranted(permission: String): Boolean = App.getInstance()?.isGranted(permission) == true
}
