package com.zensarix.business.util

/**
 * Extra text for the messages shown to the rider.
 */
object UrlParamsHelper {

    /** In a debuggable build, the device id that support asks for; nothing otherwise. */
    fun getParams(): String =
        if (DeviceInfo.isDebugMode()) " (${SharedPreferenceMgr.getInstance().getDeviceId()})" else ""
}
