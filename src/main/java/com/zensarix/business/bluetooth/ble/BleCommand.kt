/*
 * Commands sent to BLE devices and reported back with results.
 */
package com.zensarix.business.bluetooth.ble

enum class BleCommand {
    ENGINE_ON,
    ENGINE_ON_WITH_HELMET,
    ENGINE_OFF,
    HANDSHAKE,
    UNLOCK_HELMET,
    QUERY_BATTERY
}
