/*
 * Connection states of a BLE device, including the handshake phase.
 */
package com.zensarix.business.bluetooth.ble

enum class BleStatus {
    DISCONNECTED,
    CONNECTED,
    HANDSHAKE
}
