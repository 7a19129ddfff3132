/*
 * Drives an Okai vehicle over BLE on top of BleDevice. After service discovery it subscribes to
 * one characteristic, which is also used as the write target, and the descriptor write callback
 * completes the handshake. Commands are encoded by OkaiCodec into text frames that are written in
 * 20-character pieces. Decoded replies are matched against currentCommand before notifyCommand
 * reports them, and unsupported commands or failed writes go to sendFallback.
 */
package com.zensarix.business.bluetooth.ble.okai

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.le.ScanResult
import android.content.Context
import ble.BleDevice
import ble.vehicleKey
import com.zensarix.business.bluetooth.ble.BleCommand
import com.zensarix.business.extension.toUuid
import com.zensarix.business.model.Vehicle
import com.zensarix.business.util.Logger

@SuppressLint("MissingPermission")
class OkaiBleDevice(
    context: Context,
    vehicle: Vehicle,
    scanResult: ScanResult,
    logger: Logger,
) : BleDevice(context, vehicle, scanResult, logger) {

    companion object {
        private val serviceUuid = "00002c00-0000-1000-8000-00805f9b34fb".toUuid()
        private val characteristicUuid = "00002c10-0000-1000-8000-00805f9b34fb".toUuid()
    }

    /**
     * Built on first use from the vehicle key, or from an empty string when the key is null.
     */
    private val okai by lazy { OkaiCodec(vehicle.vehicleKey.orEmpty()) }

    override fun onServicesDiscovered(gatt: BluetoothGatt) {
        // Without this service nothing is subscribed and no write characteristic is set.
        val service = gatt.getService(serviceUuid) ?: return
        val characteristic = service.getCharacteristic(characteristicUuid)
        if (characteristic != null) {
            gatt.setCharacteristicNotification(characteristic, true)
            // Each descriptor gets the notification value when the characteristic can notify,
            // otherwise the indication value when it can indicate; with neither property nothing
            // is written.
            characteristic.descriptors?.forEach { descriptor ->
                when {
                    characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0 -> {
                        writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                    }

                    characteristic.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE != 0 -> {
                        writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE)
                    }
                }
            }
        }
        // Runs even when the characteristic is null, so a missing characteristic is passed on as
        // null.
        setWriteCharacteristic(characteristic)
    }

    override fun sendCommand(command: BleCommand) {
        val commands = okai.encode(command)
        if (commands == null) {
            logger.d("Okai does not support ${command.name} command")
            sendFallback(command)
        } else {
            commands.forEachIndexed { index, data ->
                logger.d("okai binary command, ${data.length}: $data")
                // Commands after the first wait an extra 200 ms on top of the pause after each
                // piece; every sleep blocks the calling thread.
                if (index > 0) {
                    Thread.sleep(200)
                }
                // Each command is written in pieces of 20 characters, pausing after every write
                data.chunked(20).forEach { chunk ->
                    if (!writeBytes(chunk.toByteArray(Charsets.UTF_8))) {
                        // Because forEach is inline, this return leaves sendCommand, so any
                        // remaining pieces and commands are dropped after the fallback. For
                        // example, a 45-character frame goes out as pieces of 20, 20 and 5.
                        sendFallback(command);
                        return
                    } else {
                        Thread.sleep(200)
                    }
                }
            }
        }
    }

    override fun onDataReceived(data: ByteArray) {
        val command = okai.decode(data)
        if (command != null) {
            logger.d("okai command success, ${command.name}")
            val current = currentCommand
            when (command) {
                // An ENGINE_ON reply completes a pending ENGINE_ON or ENGINE_ON_WITH_HELMET under
                // the pending command's name and is ignored otherwise, so ENGINE_ON_WITH_HELMET
                // finishes on whichever of its replies arrives first.
                BleCommand.ENGINE_ON -> {
                    when (current) {
                        BleCommand.ENGINE_ON,
                        BleCommand.ENGINE_ON_WITH_HELMET,
                        -> {
                            notifyCommand(current!!)
                        }

                        else -> {}
                    }
                }

                // Helmet replies are matched the same way, against a pending UNLOCK_HELMET or
                // ENGINE_ON_WITH_HELMET.
                BleCommand.UNLOCK_HELMET -> {
                    when (current) {
                        BleCommand.UNLOCK_HELMET,
                        BleCommand.ENGINE_ON_WITH_HELMET,
                        -> {
                            notifyCommand(current!!)
                        }

                        else -> {}
                    }
                }

                else -> notifyCommand(command)
            }
        }
    }

    /**
     * Status is not checked; any write callback for descriptorUuid on the Okai characteristic
     * counts as a finished handshake.
     */
    override fun onDescriptorWrite(descriptor: BluetoothGattDescriptor, status: Int) {
        if (descriptor.uuid == descriptorUuid && descriptor.characteristic?.uuid == characteristicUuid) {
            logger.d("okai handshake success")
            completeHandshake()
        }
    }
}
