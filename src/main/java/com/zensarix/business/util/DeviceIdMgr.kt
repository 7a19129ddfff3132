package com.zensarix.business.util

/**
 * The device id the app sends with requests and CRM profiles (kept by SharedPreferenceMgr).
 */
object DeviceIdMgr {
    fun deviceId(): String = SharedPreferenceMgr.getInstance().getDeviceId()
}
