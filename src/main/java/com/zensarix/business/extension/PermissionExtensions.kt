package com.zensarix.business.extension

import android.content.Context

/**
 * The photo library permission as the camera screens ask for it.
 */
object PermissionExtensions {

    /** The permission that reads the photo library on the running Android version. */
    fun getStoragePermission(context: Context): String = photoLibraryPermission()

    fun isStorageGranted(context: Context): Boolean = context.isGranted(photoLibraryPermission())
}
