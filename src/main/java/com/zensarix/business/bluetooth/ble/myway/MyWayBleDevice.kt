/*
 * Drives a MyWay vehicle over BLE by listening on a characteristic of one service and writing to a
 * characteristic of a second service. Setup runs in a fixed order: service discovery enables
 * notifications, the descriptor write callback starts the handshake, and a decoded HANDSHAKE reply
 * completes it. MyWayCodec encodes each command into one byte array. sendFallback handles commands
 * that cannot be encoded or written.
 */
package com.zensarix.business.bluetooth.ble.myway

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.le.ScanResult
import android.content.Context
import com.zensarix.business.bluetooth.ble.BleCommand
import com.zensarix.business.bluetooth.ble.BleDevice
import com.zensarix.business.bluetooth.ble.vehicleKey
import com.zensarix.business.extension.toUuid
import com.zensarix.business.model.Vehicle
import com.zensarix.business.util.Logger

@SuppressLint("MissingPermission")
class MyWayBleDevice(
    context: Context,
    vehicle: Vehicle,
    scanResult: ScanResult,
    logger: Logger,
) : BleDevice(context, vehicle, scanResult, logger) {

    companion object {
        private val serviceUuid = "0000ffe0-0000-1000-8000-00805f9b34fb".toUuid()
        private val secondServiceUuid = "0000ffe5-0000-1000-8000-00805f9b34fb".toUuid()
        private val readCharacteristicUuid = "0000ffe4-0000-1000-8000-00805f9b34fb".toUuid()
        private val writeCharacteristicUuid = "0000ffe9-0000-1000-8000-00805f9b34fb".toUuid()
    }

    private val myWay by lazy { MyWayCodec(vehicle.vehicleKey.orEmpty()) }

    override fun onServicesDiscovered(gatt: BluetoothGatt) {
        gatt.getService(serviceUuid)?.let { service ->
            service.getCharacteristic(readCharacteristicUuid)?.also { characteristic ->
                gatt.setCharacteristicNotification(characteristic, true)
                // Only the descriptor with descriptorUuid is written, and only the notification
                // value is used.
                characteristic.getDescriptor(descriptorUuid)?.also { descriptor ->
                    writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                }
            }
        }
        // This runs even when the first service is absent, and it passes null if the second
        // service or its characteristic is missing.
        setWriteCharacteristic(
            gatt.getService(secondServiceUuid)?.getCharacteristic(writeCharacteristicUuid)
        )
    }

    override fun sendCommand(command: BleCommand) {
        val bytes = myWay.encode(command)
        if (bytes == null) {
            logger.d("MyWay does not support ${command.name} command")
            sendFallback(command)
        } else if (!writeBytes(bytes)) {
            sendFallback(command)
        }
    }

    override fun onDataReceived(data: ByteArray) {
        // Data that does not decode to a command is dropped.
        val command = myWay.decode(data) ?: return
        logger.d("myway ${command.name} success")
        when (command) {
            BleCommand.HANDSHAKE -> {
                completeHandshake()
            }

            BleCommand.ENGINE_ON -> {
                // An ENGINE_ON reply completes a pending ENGINE_ON or ENGINE_ON_WITH_HELMET under
                // the pending command's name and is ignored otherwise; other decoded replies are
                // notified as themselves.
                when (val current = currentCommand) {
                    BleCommand.ENGINE_ON_WITH_HELMET,
                    BleCommand.ENGINE_ON,
                    -> {
                        notifyCommand(current!!)
                    }

                    else -> {}
                }
            }

            else -> notifyCommand(command)
        }
    }

    override fun onDescriptorWrite(descriptor: BluetoothGattDescriptor, status: Int) {
        // Status is ignored, and only a write to the read characteristic's descriptor starts the
        // handshake.
        if (descriptor.uuid == descriptorUuid && descriptor.characteristic?.uuid == readCharacteristicUuid) {
            logger.d("myway start handshake")
            startHandshake()
        }
    }
}
