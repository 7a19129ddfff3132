package com.zensarix.business.bluetooth.ble

import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.content.Context
import com.zensarix.business.bluetooth.ble.myway.MyWayBleDevice
import com.zensarix.business.model.Vehicle
import com.zensarix.business.util.Logger

/**
 * Finds a vehicle by its MAC address and builds the device that speaks its protocol.
 */
object ScanFilterFactory {

    fun createFilter(vehicle: Vehicle): ScanFilter =
        ScanFilter.Builder().setDeviceAddress(vehicle.mac?.uppercase()).build()

    /**
     * Null when the vehicle's protocol has no codec in the app (IOT_BOX and OKAI for now); the
     * command then fails like an unmatched scan.
     */
    fun createDevice(context: Context, vehicle: Vehicle, result: ScanResult, logger: Logger): BleDevice? =
        when (vehicle.bleTypeOf()) {
            BleType.MYWAY -> MyWayBleDevice(context, vehicle, result, logger)
            else -> {
                logger.debug("no ble codec for ${vehicle.bleTypeOf()}: ${vehicle.qrCode}")
                null
            }
        }
}
