package com.zensarix.business.event

/**
 *Description 设备已被封禁
 */
data class DeviceBlockeDEvent(val errorMessage: String?=null)
