/*
 * Connects to vehicles over BLE and sends them commands. Every public call takes one shared mutex,
 * so scans, handshakes and commands run one at a time. Each call first checks that Bluetooth is
 * usable, then reuses a cached connected device keyed by the vehicle's qrCode or scans for a new
 * one within 10 s. The scan turns Android's callback scanner into a suspending call, and
 * ScanCallbackHandler resumes it on the first matching result or on failure. A command then gets
 * 20 s, and an unusable adapter, a missing device or a timeout all become CommandResult(success =
 * false).
 */
package com.zensarix.business.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.bluetooth.ble.BleCommand
import com.zensarix.business.extension.canUseBluetooth
import com.zensarix.business.model.Vehicle
import com.zensarix.business.util.DeviceIdMgr
import com.zensarix.business.util.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.zensarix.business.bluetooth.ble.BleDevice
import com.zensarix.business.bluetooth.ble.CommandResult
import com.zensarix.business.bluetooth.ble.ScanFilterFactory
import com.zensarix.business.bluetooth.ble.supportsBle

@Singleton
@SuppressLint("MissingPermission")
class BluetoothMgr @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger
) {

    /**
     * Resolved once, on first access. It is null when the device lacks the BLE feature or there is
     * no BluetoothManager, and a null adapter makes startScan resume with
     * UnsupportedOperationException.
     */
    private val adapter: BluetoothAdapter? by lazy(LazyThreadSafetyMode.NONE) {
        val manager = ContextCompat.getSystemService(context, BluetoothManager::class.java)
        if (hasBleFeature.not()) {
            logger.error(null, "this device not support bluetooth ble, device id: ${DeviceIdMgr.deviceId()}")
            null
        } else {
            manager?.adapter
        }
    }

    /**
     * Keyed by vehicle qrCode. Entries are added only after a successful scan, removed by
     * disconnect and cleared by disconnectAll.
     */
    private val devices = ConcurrentHashMap<String, BleDevice>()
    /**
     * Guards every public entry point; findBleDevice and startScan are only reached while it is
     * held.
     */
    private val mutex = Mutex()

    private val hasBleFeature: Boolean
        get() {
            return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
        }

    /**
     * Both the context-level check and the vehicle's own BLE support must pass. disconnectAll
     * checks only the context.
     */
    private fun canUseBluetooth(vehicle: Vehicle): Boolean {
        return context.canUseBluetooth() && vehicle.supportsBle
    }

    /**
     * A cached entry is reused only while connected; otherwise a new scan runs and its result
     * replaces the stale entry. A vehicle without a qrCode returns null at once.
     */
    private suspend fun findBleDevice(vehicle: Vehicle): BleDevice? {
        val qrCode = vehicle.qrCode ?: return null
        val device = devices[qrCode]
        return if (device != null && device.isConnected()) {
            device
        } else {
            // 10 * 1_000L = 10000 ms. When the limit is hit, the scan coroutine is cancelled,
            // which stops the scanner through invokeOnCancellation, and null is returned.
            withTimeoutOrNull(10 * 1_000L) {
                logger.debug("start scan device: ${vehicle.qrCode}")
                startScan(vehicle)?.also {
                    devices[qrCode] = it
                }
            }
        }
    }

    /**
     * Resumes with the matched device, with null if the scan fails, or throws when no scanner is
     * available.
     */
    private suspend fun startScan(vehicle: Vehicle): BleDevice? =
        suspendCancellableCoroutine { continuation ->
            AnalyticsTracker2.trackEvent("BT Scanning Peripheral")
            val scanner = adapter?.bluetoothLeScanner
            if (scanner == null) {
                if (continuation.isActive) {
                    continuation.resumeWithException(
                        UnsupportedOperationException("bluetooth is not available")
                    )
                }
            } else {
                val filter = ScanFilterFactory.createFilter(vehicle)
                val callback = ScanCallbackHandler(
                    filter = filter,
                    scanner = scanner,
                    vehicle = vehicle,
                    continuation = continuation
                )
                scanner.startScan(
                    listOf(filter),
                    ScanSettings.Builder().build(),
                    callback
                )
                // Stops the running scan when the caller's timeout or cancellation ends the wait,
                // so the callback is not left registered.
                continuation.invokeOnCancellation {
                    scanner.stopScan(callback)
                }
            }
        }

    /**
     * Inner so it can build devices with the outer context and logger.
     */
    inner class ScanCallbackHandler(
        private val filter: ScanFilter,
        private val scanner: BluetoothLeScanner,
        private val vehicle: Vehicle,
        private val continuation: CancellableContinuation<BleDevice?>
    ) : ScanCallback() {

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            logger.debug("scan device failed: ${vehicle.qrCode}, errorCode: $errorCode")
            // Ends the wait with null, so findBleDevice returns null and sendCommand reports
            // failure.
            scanner.stopScan(this)
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            // Results that fail the filter are ignored and the scan keeps running.
            if (filter.matches(result)) {
                logger.debug(
                    "device scanned, name: ${result.device.name}, " +
                            "address: ${result.device.address}"
                )
                // Stopped before the device is built so that no further results arrive.
                scanner.stopScan(this)
                val device = ScanFilterFactory.createDevice(
                    context = context,
                    vehicle = vehicle,
                    result = result,
                    logger = logger
                )
                // Guards against resuming a continuation that was already resumed or cancelled,
                // which would throw.
                if (continuation.isActive) {
                    continuation.resume(device)
                }
            }
        }
    }

    /**
     * Scans for the vehicle and connects and handshakes ahead of its commands, within the same
     * 20 s limit as a command; the device stays cached while connected.
     */
    suspend fun connect(vehicle: Vehicle) {
        // The handshake's result is discarded; a failed scan or a handshake past 20 s returns
        // silently.
        mutex.withLock {
            if (canUseBluetooth(vehicle)) {
                findBleDevice(vehicle)?.let { device ->
                    withTimeoutOrNull(20 * 1_000L) { device.execute(BleCommand.HANDSHAKE) }
                }
            }
        }
    }

    suspend fun disconnect(vehicle: Vehicle) {
        mutex.withLock {
            if (canUseBluetooth(vehicle)) {
                logger.debug("disconnect vehicle: ${vehicle.qrCode}")
                // The device is removed before it is closed, so the next command for this vehicle
                // scans again.
                vehicle.qrCode?.let { qrCode ->
                    devices.remove(qrCode)?.close()
                }
            }
        }
    }

    /**
     * Closes every cached device, then empties the cache. It is gated only on the context check,
     * since there is no vehicle to check.
     */
    suspend fun disconnectAll() {
        mutex.withLock {
            if (context.canUseBluetooth()) {
                for ((_, value) in devices) {
                    value.close()
                }
                devices.clear()
            }
        }
    }

    /**
     * Worst case is about 30 s: 10 s of scanning plus 20 s for the command.
     */
    suspend fun sendCommand(vehicle: Vehicle, command: BleCommand): CommandResult {
        return mutex.withLock {
            logger.debug("send ${command.name} to ${vehicle.qrCode}")
            if (canUseBluetooth(vehicle).not()) {
                logger.debug("bluetooth is not available")
                CommandResult(success = false)
            } else {
                findBleDevice(vehicle)?.let { device ->
                    val result = withTimeoutOrNull(20 * 1_000L) {
                        device.execute(command)
                    }
                    if (result == null) {
                        logger.debug("execute ${command.name} timeout: ${vehicle.qrCode}")
                        CommandResult(success = false)
                    } else {
                        result
                    }
                } ?: run {
                    logger.debug("scan device timeout: ${vehicle.qrCode}")
                    CommandResult(success = false)
                }
            }
        }
    }

    companion object {

    }
}
