package com.zensarix.business.view.activity

import com.zensarix.business.extension.isGranted
import com.zensarix.business.util.PermissionType

/**
 * The older screens name their runtime permissions by [PermissionType]; these forward to the
 * permission flow of [BaseActivity].
 */
fun BaseActivity.requestPermission(type: PermissionType) = requestPermission(type.permission)

fun BaseActivity.isPermissionGranted(type: PermissionType): Boolean = isGranted(type.permission)
