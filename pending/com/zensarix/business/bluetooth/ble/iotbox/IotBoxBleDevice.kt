/*
 * Connects to a vehicle's IoT box over BLE. After service discovery it turns on notifications and
 * sets the write characteristic. Once the notify descriptor write arrives, it prepares the
 * protocol with the device address and scan manufacturer data, then marks the device ready.
 * Incoming bytes are parsed by IotBoxProtocol into handshake, command or battery results. A
 * handshake result triggers a blocking secret fetch keyed by IMEI and snKey, and the secret is
 * stored before the handshake completes. Commands are encoded by the protocol and written, going
 * to sendViaFallback when the write fails.
 */
package com.zensarix.business.bluetooth.ble.iotbox

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import ble.BleDevice
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.bluetooth.ble.BleCommand
import com.zensarix.business.extension.toUuid
import com.zensarix.business.model.Vehicle
import com.zensarix.business.repository.VehicleRepository
import com.zensarix.business.util.Logger
import com.zensarix.business.util.SharedPreferenceMgr
import di.ServiceLocator
import kotlinx.coroutines.runBlocking
import android.bluetooth.le.ScanResult

@SuppressLint("MissingPermission")
class IotBoxBleDevice(
    context: Context,
    vehicle: Vehicle,
    scanResult: ScanResult,
    logger: Logger
) : BleDevice(context, vehicle, scanResult, logger) {

    /**
     * Built on first use, so the address is only read or created when the protocol is first
     * needed; later calls share this instance and the secret stored in it.
     */
    private val iotBox: IotBoxProtocol by lazy {
        IotBoxProtocol(loadOrCreateAddress(), logger)
    }

    private suspend fun fetchBluetoothSecret(imei: String, snKey: Int): ByteArray? {
        return services.repository.fetchBluetoothSecret(imei, snKey).getOrNull()
    }

    /**
     * Reuses the stored appId when it is non-empty, otherwise generates a timestamp address and
     * saves it as appId so later runs return the same value; an empty stored string counts as
     * missing.
     */
    private fun loadOrCreateAddress(): String {
        val preferences = services.preferences
        return preferences.appId?.takeIf { it.isNotEmpty() } ?: timestampMacAddress().also {
            preferences.appId = it
        }
    }

    /**
     * Resolved from the ServiceLocator on every access, not cached.
     */
    private val services: AppServices
        get() = ServiceLocator.get(context, AppServices::class.java)

    private fun onBatterySuccess(level: Int) {
        logger.debug("iotbox query battery success: $level")
        // Without an IMEI the level is only logged and no result is sent.
        val imei = vehicle.imei ?: return
        sendResult(BleCommand.QUERY_BATTERY, mapOf("battery" to level, "imei" to imei))
    }

    private fun onCommandSuccess(command: BleCommand) {
        logger.debug("iotbox ble command success: ${command.name}")
        sendResult(command)
    }

    private fun handleSnKeyResponse(snKey: Int) {
        logger.debug("iotbox handshake success, snKey: $snKey")
        // Without an IMEI no secret is requested, so the handshake is never completed.
        val imei = vehicle.imei ?: return
        // Blocks the calling thread until the repository answers; completeHandshake runs only
        // after the secret is stored, so commands encoded afterwards can use it.
        runBlocking {
            // A null or failed fetch only logs, leaving the handshake incomplete.
            fetchBluetoothSecret(imei, snKey)?.let { secret ->
                logger.debug("fetch secret success")
                AnalyticsTracker2.trackEvent("BT Request Iotbox Secret Success")
                iotBox.storeSecret(secret)
                logger.debug("iotbox handshake success")
                completeHandshake()
            } ?: logger.debug("fetch secret failed")
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt) {
        // If the service is absent, no notifications are enabled and no write characteristic is
        // set.
        gatt.getService(serviceUuid)?.let { service ->
            service.characteristics.forEach { characteristic ->
                if (gatt.setCharacteristicNotification(characteristic, true)) {
                    characteristic.descriptors.forEach { descriptor ->
                        writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                    }
                }
            }
            setWriteCharacteristic(service.getCharacteristic(writeUuid))
        }
    }

    override fun sendCommand(command: BleCommand) {
        logger.debug("iotbox send command: ${command.name}")
        // A false return from writeBytes sends the same command through sendViaFallback.
        if (!writeBytes(iotBox.commandBytes(command))) {
            sendViaFallback(command)
        }
    }

    override fun onDataReceived(data: ByteArray) {
        when (val result = iotBox.parse(data)) {
            is HandshakeResult -> handleSnKeyResponse(result.snKey)
            is CommandResult -> onCommandSuccess(result.command)
            is BatteryResult -> onBatterySuccess(result.level)
        }
    }

    override fun onDescriptorWrite(descriptor: BluetoothGattDescriptor, status: Int) {
        // Only the client config descriptor of the notify characteristic starts the handshake;
        // writes to other descriptors do nothing here.
        if (clientConfigUuid == descriptor.uuid && notifyUuid == descriptor.characteristic?.uuid) {
            logger.debug("iotbox start handshake")
            val address = scanResult.device?.address ?: return
            // Without manufacturer data for this id, prepare is skipped but markReady still runs;
            // a missing device address returns before markReady.
            val manufacturerData = scanResult.scanRecord?.getManufacturerSpecificData(0xCC06)
            manufacturerData?.let {
                iotBox.prepare(address, it)
                logger.debug("prepared secret")
            }
            markReady()
        }
    }

    interface AppServices {
        val repository: VehicleRepository
        val preferences: SharedPreferenceMgr
    }

    companion object {
        /**
         * Service, notify and write characteristic UUIDs used in discovery and descriptor
         * handling.
         */
        private val serviceUuid = "6e400001-b5a3-f393-e0a9-e50e24dcca9e".toUuid()
        private val notifyUuid = "6e400003-b5a3-f393-e0a9-e50e24dcca9e".toUuid()
        private val writeUuid = "6e400002-b5a3-f393-e0a9-e50e24dcca9e".toUuid()

        // Builds a MAC-style address from the reversed digits of the current timestamp.
        fun timestampMacAddress(): String {
            val timestamp = System.currentTimeMillis().toString()
            val normalized = if (timestamp.length < 12) timestamp.padStart(12 - timestamp.length, '0') else timestamp
            // For timestamp 1700000000123 the reversed string 3210000000071 splits into
            // 32,10,00,00,00,07,1; the first six pairs give 32:10:00:00:00:07.
            return normalized.reversed().chunked(2).take(6).joinToString(":")
        }
    }
}
