package com.zensarix.business.extension

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

fun Context.appVersionCode(): Long =
    PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))

fun Context.appVersionName(): String =
    packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
