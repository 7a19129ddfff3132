/*
 * Device record whose signal, distance and lastSeen (by default its creation time) can be updated.
 */
package com.zensarix.business.bluetooth

data class DeviceInfo(
    val name: String,
    val address: String,
    var rssi: Int,
    var distance: Double,
    var lastSeen: Long = System.currentTimeMillis()
)
