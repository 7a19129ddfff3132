/*
 * Defines the three actions that BluetoothService can send to the paired device.
 */
package com.zensarix.business.service

enum class BluetoothCommand {
    ENGINE_ON,
    ENGINE_OFF,
    HANDSHAKE
}
