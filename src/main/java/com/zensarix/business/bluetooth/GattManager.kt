/*
 * Carries one BLE session for a single command. scanFilters selects the vehicle's MAC for a scan
 * that reports to this object, and the first match connects. The connection starts service
 * discovery, discovery turns on notifications on the read characteristic, and the finished
 * descriptor write sends the handshake. Each notification is matched in onResponse. After the
 * handshake it either completes HANDSHAKE or writes the constructor's command, and the engine
 * response then completes that command. GATT callbacks arrive off the main thread, so status and
 * scanEnabled are volatile and results are posted to the main looper.
 */
package com.zensarix.business.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.zensarix.business.extension.toHexString
import com.zensarix.business.extension.toUuid
import com.zensarix.business.service.BluetoothCallback
import com.zensarix.business.service.BluetoothCommand
import com.zensarix.business.service.ConnectionStatus
import com.zensarix.business.util.BluetoothUtils
import java.util.TimerTask
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * One MyWay vehicle for BluetoothServiceV2: it is the scan callback that finds the vehicle by MAC,
 * then connects, enables notifications, handshakes with the vehicle password and writes the
 * command. Commands written after the handshake wait in a queue until their response arrives.
 */
@SuppressLint("MissingPermission")
class GattManager(
    private val context: Context,
    private val command: BluetoothCommand,
    private val mac: String,
    private val password: String
) : ScanCallback() {

    /**
     * Written by the GATT callbacks, setConnectionStatus and release; read from other threads
     * through connectionStatus.
     */
    @Volatile
    private var status = ConnectionStatus.GATT_DISCONNECTED
    /**
     * Gates onScanResult: results count only while it is true. It is cleared on the first match,
     * on a scan failure and in release.
     */
    @Volatile
    private var scanEnabled = false
    private var adapter: BluetoothAdapter? = null
    private var listener: BluetoothCallback? = null
    private var timeoutTask: TimerTask? = null
    private var commandParamsHandler: ((HashMap<String, String>) -> Unit)? = null
    private var gatt: BluetoothGatt? = null
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * An entry is removed when its command completes, and all entries are cleared in release.
     */
    private val pending = ConcurrentLinkedQueue<BluetoothCommand>()
    /**
     * Listener results are posted here, so they run on the main thread whichever thread completes
     * the command.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun connectionStatus(): ConnectionStatus = status

    fun setConnectionStatus(status: ConnectionStatus) {
        this.status = status
    }

    fun setAdapter(adapter: BluetoothAdapter?) {
        this.adapter = adapter
    }

    fun setListener(listener: BluetoothCallback?) {
        this.listener = listener
    }

    fun setTimeoutTask(task: TimerTask?) {
        timeoutTask = task
    }

    /** Receives the device's parameters (IMEI, SNKEY) when its handshake needs the server. */
    fun setCommandParamsHandler(handler: (HashMap<String, String>) -> Unit) {
        commandParamsHandler = handler
    }

    fun setScanEnabled(enabled: Boolean) {
        scanEnabled = enabled
    }

    /**
     * setDeviceAddress accepts only upper-case addresses, so a stored MAC in lower case is
     * converted first.
     */
    fun scanFilters(): List<ScanFilter> =
        listOf(ScanFilter.Builder().setDeviceAddress(mac.uppercase()).build())

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        // Only the first match connects; later advertisements of the same device are ignored.
        if (!scanEnabled || !result.device.address.equals(mac, true)) return
        // Cleared before stopScan, so a result that is delivered meanwhile is dropped by the check
        // above.
        scanEnabled = false
        adapter?.bluetoothLeScanner?.stopScan(this)
        Log.i("BleLog", "GattManager device found: ${result.device.address}")
        // With autoConnect false the device is connected directly; the handle is kept for writes,
        // disconnect and release.
        gatt = result.device.connectGatt(context, false, gattCallback)
    }

    override fun onScanFailed(errorCode: Int) {
        Log.i("BleLog", "GattManager scan failed: $errorCode")
        scanEnabled = false
        // Here command is the property, so the failure is reported for the command this manager
        // was built for.
        completeCommand(command, false)
    }

    /** Writes the command's packet; the response is matched in onCharacteristicChanged. */
    fun write(command: BluetoothCommand) {
        // The when is an expression, so it must cover every BluetoothCommand value; a new value
        // needs a branch here.
        val data = when (command) {
            BluetoothCommand.ENGINE_ON -> BluetoothUtils.getStartEnginePackage()
            BluetoothCommand.ENGINE_OFF -> BluetoothUtils.getStopEnginePackage()
            BluetoothCommand.HANDSHAKE -> BluetoothUtils.getBluetoothHandshakePackage(password)
        }
        writeBytes(data)
    }

    fun enqueue(command: BluetoothCommand) {
        pending.add(command)
    }

    /** Bytes the service got from the server for this device (its handshake answer). */
    fun handleData(data: ByteArray?) {
        // A null answer writes nothing.
        data?.let { writeBytes(it) }
    }

    /** Cancels the timeout and reports the command on the main thread. */
    fun completeCommand(command: BluetoothCommand, success: Boolean) {
        // Cancelling first stops a timeout task that has not yet run from firing after this
        // result.
        timeoutTask?.cancel()
        pending.remove(command)
        // The listener is read when the posted block runs, so one cleared before then receives
        // nothing.
        mainHandler.post {
            if (success) listener?.onSuccess(command) else listener?.onFailure(command)
        }
    }

    fun disconnect() {
        // Only disconnects; the handle stays open until release closes it.
        gatt?.disconnect()
    }

    /** Stops a running scan and closes the connection; the next command scans again. */
    fun release() {
        if (scanEnabled) {
            scanEnabled = false
            adapter?.bluetoothLeScanner?.stopScan(this)
        }
        gatt?.close()
        gatt = null
        writeCharacteristic = null
        pending.clear()
        // The status is reset here rather than left to a later onConnectionStateChange.
        status = ConnectionStatus.GATT_DISCONNECTED
    }

    private fun writeBytes(data: ByteArray) {
        // Writes are dropped until the write characteristic has been found.
        val characteristic = writeCharacteristic ?: return
        characteristic.value = data
        gatt?.writeCharacteristic(characteristic)
    }

    private fun onResponse(response: String) {
        // Responses arrive as upper-case hex strings; any other response is ignored and the
        // command stays pending.
        when (response) {
            BluetoothUtils.ENGINE_HANDSHAKE_RESPONSE -> {
                status = ConnectionStatus.HANDSHAKE_SUCCEED
                if (command == BluetoothCommand.HANDSHAKE) {
                    completeCommand(BluetoothCommand.HANDSHAKE, true)
                } else {
                    // The command this manager was created for goes out once the handshake is done.
                    write(command)
                    // Recorded as pending; completeCommand removes it when the engine response
                    // arrives.
                    enqueue(command)
                }
            }
            BluetoothUtils.ENGINE_ON_RESPONSE -> completeCommand(BluetoothCommand.ENGINE_ON, true)
            BluetoothUtils.ENGINE_OFF_RESPONSE -> completeCommand(BluetoothCommand.ENGINE_OFF, true)
        }
    }

    private val gattCallback = object : BluetoothGattCallback() {

        // Here status is the GATT status parameter; the manager's field is reached through
        // this@GattManager.
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                this@GattManager.status = ConnectionStatus.GATT_CONNECTED
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                this@GattManager.status = ConnectionStatus.GATT_DISCONNECTED
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            // On failure nothing is enabled and no handshake is sent, so the command stays
            // pending.
            if (status != BluetoothGatt.GATT_SUCCESS) return
            // Reads and writes use characteristics in two different services.
            val readCharacteristic = gatt.getService(SERVICE_READ)?.getCharacteristic(READ_CHARACTERISTIC)
            writeCharacteristic = gatt.getService(SERVICE_WRITE)?.getCharacteristic(WRITE_CHARACTERISTIC)
            val descriptor = readCharacteristic?.getDescriptor(CCCD)
            // Notifications need both the local setCharacteristicNotification and a write of the
            // descriptor on the device.
            if (readCharacteristic != null && descriptor != null) {
                gatt.setCharacteristicNotification(readCharacteristic, true)
                descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                gatt.writeDescriptor(descriptor)
            }
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            // Notifications are on, so the handshake response can arrive.
            if (descriptor.uuid == CCCD) {
                // The descriptor write status is not checked; the handshake is sent whenever the
                // CCCD write reports back.
                write(BluetoothCommand.HANDSHAKE)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            val value = characteristic.value ?: return
            // Upper-cased so the comparison with the response constants does not depend on the
            // case of the hex digits.
            val response = value.toHexString().uppercase()
            Log.d("BleLog", "GattManager received: $response")
            onResponse(response)
        }
    }

    companion object {
        private val SERVICE_WRITE = "0000ffe5-0000-1000-8000-00805f9b34fb".toUuid()
        private val WRITE_CHARACTERISTIC = "0000ffe9-0000-1000-8000-00805f9b34fb".toUuid()
        private val SERVICE_READ = "0000ffe0-0000-1000-8000-00805f9b34fb".toUuid()
        private val READ_CHARACTERISTIC = "0000ffe4-0000-1000-8000-00805f9b34fb".toUuid()
        /**
         * 0x2902 on the Bluetooth base UUID is the standard Client Characteristic Configuration
         * descriptor.
         */
        private val CCCD = "00002902-0000-1000-8000-00805f9b34fb".toUuid()
    }
}
