package com.zensarix.business.bluetooth.ble

/**
 * Outcome of one command sent to a device; data carries what the reply reported (for
 * QUERY_BATTERY the "battery" level and the "imei").
 */
data class CommandResult(
    val success: Boolean,
    val data: Map<String, Any> = emptyMap()
)
