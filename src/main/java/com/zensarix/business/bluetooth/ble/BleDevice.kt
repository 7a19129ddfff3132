package com.zensarix.business.bluetooth.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.content.Context
import com.zensarix.business.extension.toUuid
import com.zensarix.business.model.Vehicle
import com.zensarix.business.util.Logger
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CompletableDeferred

/**
 * One scanned vehicle over GATT. The base connects, discovers services, queues descriptor writes
 * and turns replies into command results; each protocol subclass enables its notifications,
 * encodes commands and decodes replies. A command runs only after the handshake has completed.
 */
@SuppressLint("MissingPermission")
abstract class BleDevice(
    protected val context: Context,
    protected val vehicle: Vehicle,
    protected val scanResult: ScanResult,
    protected val logger: Logger
) {

    /** Client Characteristic Configuration descriptor; writing it turns notifications on. */
    protected val clientConfigUuid: UUID = "00002902-0000-1000-8000-00805f9b34fb".toUuid()

    protected val descriptorUuid: UUID
        get() = clientConfigUuid

    @Volatile
    var status: BleStatus = BleStatus.DISCONNECTED
        private set

    /** The command waiting for its reply, HANDSHAKE while the handshake runs. */
    @Volatile
    protected var currentCommand: BleCommand? = null
        private set

    private var gatt: BluetoothGatt? = null
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    @Volatile
    private var handshake = CompletableDeferred<Boolean>()
    @Volatile
    private var pendingResult: CompletableDeferred<CommandResult>? = null

    /** GATT runs one operation at a time, so descriptor writes wait here for the previous one. */
    private val descriptorWrites = ConcurrentLinkedQueue<Pair<BluetoothGattDescriptor, ByteArray>>()
    @Volatile
    private var writingDescriptor = false

    protected abstract fun onServicesDiscovered(gatt: BluetoothGatt)

    protected abstract fun sendCommand(command: BleCommand)

    protected abstract fun onDataReceived(data: ByteArray)

    protected abstract fun onDescriptorWrite(descriptor: BluetoothGattDescriptor, status: Int)

    fun isConnected(): Boolean = status != BleStatus.DISCONNECTED

    /**
     * Connects and handshakes first unless the handshake already stands (a connection left without
     * one starts over), then sends the command and waits for its reply. The caller bounds the wait
     * with its own timeout.
     */
    suspend fun execute(command: BleCommand): CommandResult {
        if (status != BleStatus.HANDSHAKE) {
            connect()
        }
        if (!handshake.await()) {
            return CommandResult(success = false)
        }
        if (command == BleCommand.HANDSHAKE) {
            return CommandResult(success = true)
        }
        val result = CompletableDeferred<CommandResult>()
        pendingResult = result
        currentCommand = command
        sendCommand(command)
        return result.await()
    }

    fun close() {
        logger.debug("close ble device: ${vehicle.qrCode}")
        status = BleStatus.DISCONNECTED
        gatt?.disconnect()
        gatt?.close()
        gatt = null
        finish(false)
    }

    /** Drops an earlier attempt that never connected before opening a new connection. */
    private fun connect() {
        gatt?.close()
        status = BleStatus.DISCONNECTED
        handshake = CompletableDeferred()
        descriptorWrites.clear()
        writingDescriptor = false
        logger.debug("connect ble device: ${scanResult.device.address}")
        gatt = scanResult.device.connectGatt(context, false, gattCallback)
    }

    /** Fails whatever waits for the handshake or a reply. */
    private fun finish(success: Boolean) {
        handshake.complete(success)
        pendingResult?.complete(CommandResult(success = false))
        pendingResult = null
        currentCommand = null
    }

    protected fun setWriteCharacteristic(characteristic: BluetoothGattCharacteristic?) {
        writeCharacteristic = characteristic
    }

    protected fun writeDescriptor(descriptor: BluetoothGattDescriptor, value: ByteArray) {
        descriptorWrites.add(descriptor to value)
        if (!writingDescriptor) {
            writeNextDescriptor()
        }
    }

    private fun writeNextDescriptor() {
        val (descriptor, value) = descriptorWrites.poll() ?: run {
            writingDescriptor = false
            return
        }
        writingDescriptor = true
        descriptor.value = value
        if (gatt?.writeDescriptor(descriptor) != true) {
            logger.debug("write descriptor failed: ${descriptor.uuid}")
            writeNextDescriptor()
        }
    }

    /** False when no write characteristic was found or the write could not start. */
    protected fun writeBytes(bytes: ByteArray): Boolean {
        val characteristic = writeCharacteristic ?: return false
        characteristic.value = bytes
        return gatt?.writeCharacteristic(characteristic) == true
    }

    protected fun startHandshake() {
        currentCommand = BleCommand.HANDSHAKE
        sendCommand(BleCommand.HANDSHAKE)
    }

    protected fun completeHandshake() {
        status = BleStatus.HANDSHAKE
        if (currentCommand == BleCommand.HANDSHAKE) {
            currentCommand = null
        }
        handshake.complete(true)
    }

    /** Reports the reply to the pending command; replies to other commands are dropped. */
    protected fun notifyCommand(command: BleCommand, data: Map<String, Any> = emptyMap()) {
        if (command != currentCommand) return
        currentCommand = null
        pendingResult?.complete(CommandResult(success = true, data = data))
        pendingResult = null
    }

    /** The device cannot carry the command over BLE, so it fails and the caller falls back. */
    protected fun sendFallback(command: BleCommand) {
        logger.debug("ble command failed: ${command.name}")
        if (command == BleCommand.HANDSHAKE) {
            handshake.complete(false)
        }
        if (command == currentCommand) {
            currentCommand = null
            pendingResult?.complete(CommandResult(success = false))
            pendingResult = null
        }
    }

    private val gattCallback = object : BluetoothGattCallback() {

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                logger.debug("ble device connected: ${vehicle.qrCode}")
                this@BleDevice.status = BleStatus.CONNECTED
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                logger.debug("ble device disconnected: ${vehicle.qrCode}, status: $status")
                this@BleDevice.status = BleStatus.DISCONNECTED
                gatt.close()
                if (this@BleDevice.gatt == gatt) {
                    this@BleDevice.gatt = null
                }
                finish(false)
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                this@BleDevice.onServicesDiscovered(gatt)
            } else {
                logger.debug("discover services failed: $status")
                finish(false)
            }
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            this@BleDevice.onDescriptorWrite(descriptor, status)
            writeNextDescriptor()
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            characteristic.value?.takeIf { it.isNotEmpty() }?.let { onDataReceived(it) }
        }
    }
}
