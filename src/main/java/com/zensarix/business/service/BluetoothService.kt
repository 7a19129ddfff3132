/*
 * Bound Android service that sends one command to a BLE device chosen by MAC address. It scans for
 * the device, connects over GATT and enables notifications on the read characteristic. It then
 * writes a password handshake and finally the requested command. Each reply arrives as a
 * notification, is turned into a hex string and compared against the BluetoothUtils response
 * constants; a match is reported to the listener on the main thread. When a listener is set,
 * sendCommand also arms a 10-second retry and a 20-second failure timeout, and a matching reply
 * cancels both. Connection state in the fields is read and written from timer threads, the main
 * looper, the binder caller and GATT callback threads.
 */
package com.zensarix.business.service

import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import com.zensarix.business.util.BluetoothUtils
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

/**
 * Writes go to this service and characteristic; the device's replies are notifications from the
 * read pair below.
 */
private val UUID_SERVICE_WRITE = UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb");
private val UUID_WRITE_CHARACTERISTIC= UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb");
private val UUID_SERVICE_READ = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
private val UUID_READ_CHARACTERISTIC = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");

/**
 * Standard Client Characteristic Configuration Descriptor; writing ENABLE_NOTIFICATION_VALUE to it
 * makes the device push onCharacteristicChanged.
 */
private val CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

/**
 * After this delay, setTimeoutChecker reports onFailed and tears the connection down.
 */
private const val BLUETOOTH_TIMEOUT_MILLIS = 20000L

class BluetoothService : Service() {

    /**
     * initGatt skips rescanning only at HANDSHAKE_SUCCEED; closeGatt, or a disconnect of the
     * current gatt, moves the status back to GATT_DISCONNECTED.
     */
    enum class BluetoothStatus {
        GATT_CONNECTED,
        HANDSHAKE_SUCCEED,
        GATT_DISCONNECTED
    }

    private var bluetoothGatt: BluetoothGatt? = null
    /**
     * Set by initHandshake after service discovery; writeCharacter does nothing while it is null.
     */
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var commandListener: BluetoothCommandListener? = null
    /**
     * Stays null until the first scan; onLeScan acts only while it is true, then clears it, so one
     * scan yields one connection.
     */
    private var isScanning: Boolean? = null
    private var connectionStatus: BluetoothStatus = BluetoothStatus.GATT_DISCONNECTED
    /**
     * Kept so that stopScan hands the same callback instance to stopLeScan.
     */
    private var scanCallback: CustomLeScanCallback? = null
    private var resultCheckTask: TimerTask? = null
    private var retryStatusTask: TimerTask? = null

    override fun onCreate() {
        super.onCreate()
        // If the manager is null, the adapter stays null and every adapter call below is skipped
        // through ?.
        val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        bluetoothAdapter = bluetoothManager?.adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        closeGatt()
        cancelTasks()
    }

    private fun cancelTasks() {
        resultCheckTask?.cancel()
        retryStatusTask?.cancel()
    }

    /**
     * Resets to GATT_DISCONNECTED, so the next initGatt rescans instead of writing directly.
     */
    private fun closeGatt() {
        bluetoothAdapter?.cancelDiscovery()
        bluetoothGatt?.close()
        bluetoothGatt?.disconnect()
        connectionStatus = BluetoothStatus.GATT_DISCONNECTED
        stopScan()
    }

    private fun stopScan() {
        isScanning = false
        bluetoothAdapter?.stopLeScan(scanCallback)
    }


    override fun onBind(intent: Intent?): IBinder {
        return BluetoothBinder()
    }

    inner class BluetoothBinder : Binder() {
        fun getService(): BluetoothService {
            return this@BluetoothService
        }
    }

    fun setCommandListener(listener: BluetoothCommandListener?) {
        commandListener = listener
    }

    /**
     * With no listener set, neither the timeout nor the retry is armed. Example with a listener
     * and ENGINE_ON: initGatt runs at 0 s, runs again at 10 s, and onFailed fires at 20 s unless
     * an engine response cancels the tasks first.
     */
    fun sendCommand(command: BluetoothCommand, mac: String, password: String) {
        if (commandListener !== null) {
            setTimeoutChecker()
            setRetryMechanism(mac, command, password)
        }
        initGatt(mac, command, password)
    }

    private fun initGatt(mac: String, command: BluetoothCommand, password: String) {
        // Reuses the live connection only after a handshake response has been seen.
        if (bluetoothGatt !== null && connectionStatus === BluetoothStatus.HANDSHAKE_SUCCEED) {
            execute(command, password, 0)
        } else {
            closeGatt()
            // The scan starts 500 ms after closeGatt, on a new Timer thread.
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    isScanning = true
                    scanCallback = CustomLeScanCallback(mac, command, password)
                    bluetoothAdapter?.startLeScan(scanCallback)
                }
            }, 500)
        }
    }

    private fun runOnMainThread(function: () -> Unit) {
        Handler(Looper.getMainLooper()).post {
            function()
        }
    }

    private fun setTimeoutChecker() {
        // Cancelling the previous task means only the latest command's timeout can fire.
        resultCheckTask?.cancel()
        resultCheckTask = object : TimerTask() {
            override fun run() {
                runOnMainThread {
                    commandListener?.onFailed()
                }
                // Also cancels the pending retry; closeGatt forces the next sendCommand to rescan.
                cancelTasks()
                closeGatt()
            }
        }
        // Any exception from schedule is swallowed, and the command then runs without a timeout.
        try {
            Timer().schedule(resultCheckTask, BLUETOOTH_TIMEOUT_MILLIS)
        } catch (_: Exception) {

        }
    }

    private fun setRetryMechanism(mac: String, command:BluetoothCommand, password: String) {
        retryStatusTask?.cancel()
        retryStatusTask = object : TimerTask() {
            override fun run() {
                // Runs once: it writes directly if the handshake succeeded by then, otherwise it
                // closes the GATT and rescans.
                initGatt(mac, command, password)
            }
        }
        try {
            Timer().schedule(retryStatusTask, 10000)
        } catch (_: Exception) {

        }
    }

    /**
     * Maps the command to a BluetoothUtils package and writes it on the main looper after
     * delayMillions milliseconds.
     */
    private fun execute(command: BluetoothCommand, password: String, delayMillions: Long) {
        Handler(Looper.getMainLooper()).postDelayed({
            when (command) {
                BluetoothCommand.ENGINE_ON -> writeCharacter(BluetoothUtils.getStartEnginePackage())
                BluetoothCommand.ENGINE_OFF -> writeCharacter(BluetoothUtils.getStopEnginePackage())
                BluetoothCommand.HANDSHAKE -> writeCharacter(
                    BluetoothUtils.getBluetoothHandshakePackage(
                        password
                    )
                )

            }
        }, delayMillions)
    }

    private fun writeCharacter(data: ByteArray) {
        if (writeCharacteristic !== null) {
            writeCharacteristic?.value = data
            bluetoothGatt?.writeCharacteristic(writeCharacteristic)
        }
    }

    inner class CustomLeScanCallback(
        private val mac: String,
        private val command: BluetoothCommand,
        private val password: String
    ) : BluetoothAdapter.LeScanCallback {

        override fun onLeScan(device: BluetoothDevice?, rssi: Int, scanRecord: ByteArray?) {

            // The MAC comparison ignores case; clearing isScanning stops repeated advertisements
            // from opening more connections.
            if (device !== null && device.address?.uppercase() == mac.uppercase() && isScanning == true) {
                isScanning = false
                // Connects 3 seconds later with autoConnect false, then stops the scan.
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        bluetoothGatt =
                            device.connectGatt(
                                applicationContext,
                                false,
                                CustomGattCallback(command, password)
                            )
                        stopScan()
                    }
                }, 3000L)
            }
        }
    }

    /**
     * Holds the command and password of the sendCommand that opened this connection.
     */
    inner class CustomGattCallback(
        private var command: BluetoothCommand,
        private var password: String
    ) : BluetoothGattCallback() {

        override fun onCharacteristicChanged(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?
        ) {
            // Encodes each byte as two uppercase hex digits, for example bytes 0x0A and 0xFF give
            // "0AFF". The whole string must equal a response constant, and replies that match no
            // constant are only logged.
            if (characteristic?.value != null && characteristic.value.isNotEmpty()) {
                val sb = StringBuilder(characteristic.value.size)
                for (byteChar: Byte in characteristic.value) sb.append(String.format("%02X", byteChar))
                Log.d("BluetoothService", sb.toString())
                if (sb.toString() == BluetoothUtils.ENGINE_ON_RESPONSE) {
                    runOnMainThread {
                        commandListener?.onSucceed(BluetoothCommand.ENGINE_ON)
                        cancelTasks()
                    }
                } else if (sb.toString() == BluetoothUtils.ENGINE_OFF_RESPONSE) {
                    runOnMainThread {
                        commandListener?.onSucceed(BluetoothCommand.ENGINE_OFF)
                        cancelTasks()
                    }
                } else if (sb.toString() == BluetoothUtils.ENGINE_HANDSHAKE_RESPONSE) {
                    runOnMainThread {
                        connectionStatus = BluetoothStatus.HANDSHAKE_SUCCEED
                        commandListener?.onSucceed(BluetoothCommand.HANDSHAKE)
                        // A handshake reply ends the timeout and retry only when the handshake
                        // itself was requested; otherwise they stay armed until an engine response
                        // arrives.
                        if (command === BluetoothCommand.HANDSHAKE) {
                            cancelTasks()
                        }
                    }
                }
            }
        }

        /**
         * initHandshake queues the handshake at 500 ms, and the requested command follows at 1500
         * ms, so the handshake is written first.
         */
        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            super.onServicesDiscovered(gatt, status)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                bluetoothAdapter?.cancelDiscovery()
                initHandshake()
                if (command !== BluetoothCommand.HANDSHAKE) {
                    execute(command, password, 1500)
                }
            }
        }

        /**
         * On connect, service discovery starts, which leads to onServicesDiscovered.
         */
        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connectionStatus = BluetoothStatus.GATT_CONNECTED
                bluetoothGatt?.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                gatt?.close()
                // Only the current gatt's disconnect resets the status, so a late callback from an
                // older connection does not clobber a newer one.
                if (gatt === bluetoothGatt) {
                    connectionStatus = BluetoothStatus.GATT_DISCONNECTED
                }
            }
        }

        private fun initHandshake() {
            val service = bluetoothGatt?.getService(UUID_SERVICE_READ)
            val readCharacteristic = service?.getCharacteristic(UUID_READ_CHARACTERISTIC)
            // Notifications are enabled locally and then on the device through the CCCD write;
            // without both, no replies reach onCharacteristicChanged.
            if (readCharacteristic !== null) {
                bluetoothGatt?.setCharacteristicNotification(readCharacteristic, true)
            }
            val descriptor = readCharacteristic?.getDescriptor(CCCD)
            if (descriptor !== null) {
                descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                bluetoothGatt?.writeDescriptor(descriptor)
            }
            val writeService = bluetoothGatt?.getService(UUID_SERVICE_WRITE)
            writeCharacteristic = writeService?.getCharacteristic(UUID_WRITE_CHARACTERISTIC)
            // The handshake is posted 500 ms after the descriptor write is issued; the write
            // characteristic must be resolved first, or writeCharacter skips it.
            execute(BluetoothCommand.HANDSHAKE, password, 500)
        }
    }

}
