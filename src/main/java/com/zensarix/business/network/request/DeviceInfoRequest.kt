package com.zensarix.business.network.request

/**
 * Only lpDeviceId may be null; every other device field is required.
 */
data class DeviceInfoRequest(
    val system: String,
    val sysVersion: String,
    val appVersion: String,
    val brand: String,
    val model: String,
    val lpDeviceId: String?,
    // The older home screen also reports the app's device id and the AppsFlyer id.
    val deviceId: String? = null,
    val appsflyerId: String? = null
)
