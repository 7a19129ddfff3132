package com.zensarix.business.event

/**
 *Description 权限被拒绝事件
 */
data class PermissionDeniedEvent (val errorMessage: String?=null)
