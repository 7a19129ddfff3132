package com.zensarix.business.bluetooth.ble

import com.zensarix.business.model.Vehicle

/**
 * The vehicle's BLE protocol family, by its gps protocol as Scooter reads it: "V2" is the IoT box,
 * "V3" the e-bike (OKAI) and any other, a missing one included, MYWAY.
 */
fun Vehicle.bleTypeOf(): BleType = when (gps?.protocol) {
    "V2" -> BleType.IOT_BOX
    "V3" -> BleType.OKAI
    else -> BleType.MYWAY
}

/**
 * Whether the vehicle has the credentials its protocol needs, as Scooter.canConnectWithBT checks
 * them: OKAI an IMEI and a secret, IOT_BOX a MAC, MYWAY a MAC and a secret.
 */
fun Vehicle.isBleConnectable(): Boolean = when (bleTypeOf()) {
    BleType.OKAI -> !imei.isNullOrEmpty() && !secret?.trim().isNullOrEmpty()
    BleType.IOT_BOX -> !mac.isNullOrEmpty()
    BleType.MYWAY -> !mac.isNullOrEmpty() && !secret?.trim().isNullOrEmpty()
}

val Vehicle.supportsBle: Boolean
    get() = isBleConnectable()

/** The key the vehicle's BLE codec signs its packets with. */
val Vehicle.vehicleKey: String?
    get() = secret?.trim()
