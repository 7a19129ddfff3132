/*
 * Lists three vehicle Bluetooth kinds: MYWAY, IOT_BOX and EBIKE.
 */
package com.zensarix.business.model

enum class VehicleBluetoothType {
    MYWAY,

    IOT_BOX,

    EBIKE
}
