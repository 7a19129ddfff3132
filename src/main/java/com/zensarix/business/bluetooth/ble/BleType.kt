/*
 * Kinds of BLE device the app distinguishes.
 */
package com.zensarix.business.bluetooth.ble

enum class BleType {
    MYWAY,
    IOT_BOX,
    OKAI,
}
