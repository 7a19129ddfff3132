package com.zensarix.business.service

/**
 * Where a GattManager stands with its device: only HANDSHAKE_SUCCEED lets a command be written at
 * once, GATT_SCANNING means a scan is still looking for the device.
 */
enum class ConnectionStatus {
    GATT_DISCONNECTED,
    GATT_SCANNING,
    GATT_CONNECTED,
    HANDSHAKE_SUCCEED
}
