package com.zensarix.business.bluetooth

import android.content.Context
import com.zensarix.business.model.VehicleBluetoothType
import com.zensarix.business.service.BluetoothCommand

/**
 * Builds the GattManager for the vehicle described by Scooter.getBTCommandParams. Only MYWAY
 * vehicles (MAC and password) have a manager; for others this returns null and the command times
 * out as failed.
 */
object GattManagerFactory {

    fun create(context: Context, command: BluetoothCommand, commandParam: Map<String, Any>): GattManager? {
        val mac = commandParam["bt_mac"] as? String
        val password = commandParam["bt_password"] as? String
        if (commandParam["bluetoothType"] != VehicleBluetoothType.MYWAY || mac.isNullOrEmpty() || password.isNullOrEmpty()) {
            return null
        }
        return GattManager(context, command, mac, password)
    }
}
