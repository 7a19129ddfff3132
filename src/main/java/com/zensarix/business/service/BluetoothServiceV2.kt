/*
 * A bound lifecycle service that runs each Bluetooth LE command under a 20-second timeout.
 * sendCommand arms the timer, then either writes through the existing GattManager when its status
 * is HANDSHAKE_SUCCEED, or replaces that manager with a new one from GattManagerFactory and starts
 * a scan that uses the manager as its callback. configureGattManager passes each manager the
 * adapter, the listener and the current timeout task, and routes the parameters the manager
 * reports to startHandshake. Data the view model receives goes to the current manager. If the
 * timer fires first, the command is reported as failed through completeCommand.
 */
package com.zensarix.business.service

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import androidx.lifecycle.LifecycleService
import com.zensarix.business.App
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.bluetooth.GattManager
import com.zensarix.business.bluetooth.GattManagerFactory
import com.zensarix.business.viewmodels.BluetoothViewModel
import java.util.Timer
import java.util.TimerTask
import com.zensarix.business.util.SessionManager

/**
 * Bound service that sends commands to a device over Bluetooth LE.
 */
class BluetoothServiceV2 : LifecycleService() {

    private var bluetoothAdapter: BluetoothAdapter? = null

    // 蓝牙扫描的实例
    private var scanner: BluetoothLeScanner? = null

    // 控制蓝牙操作的实例
    private var gattManager: GattManager? = null

    // 接口
    private var listener: BluetoothCallback? = null

    private lateinit var bluetoothViewModel: BluetoothViewModel
    /**
     * Only one pending timeout is tracked. setTimeoutChecker cancels the previous task before
     * replacing it.
     */
    private var timeoutTask: TimerTask? = null

    /**
     * 倒计时
     */
    private fun setTimeoutChecker(power: BluetoothCommand) {
        closeTimeoutChecker()
        timeoutTask = object : TimerTask() {
            override fun run() {
                // The two checks are independent, so a handshake that times out while scanning
                // calls closeGatt twice before the failure is reported.
                if (gattManager?.connectionStatus() == ConnectionStatus.GATT_SCANNING) {
                    AnalyticsTracker2.getInstance().track("bt_scanning_mac_failed")
                    closeGatt()
                }
                if (power == BluetoothCommand.HANDSHAKE) {
                    AnalyticsTracker2.getInstance().track("bt_handshake_failed")
                    closeGatt()
                }
                // 指令超时(发送失败)
                Log.i(
                    "BleLog",
                    "setTimeoutChecker execute command failed command = $power"
                )
                // Runs in every timeout case and after any close, so the manager may already be
                // disconnected and released here.
                gattManager?.completeCommand(power, false)
            }
        }
        try {
            // Fires once after 20000 ms unless closeTimeoutChecker cancels it first.
            Timer().schedule(timeoutTask, 20000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun closeTimeoutChecker() {
        Log.d("BleLog", "BluetoothServiceV2 cancelTasks...")
        if (timeoutTask != null) timeoutTask!!.cancel()
    }

    /**
     * 关闭GATT
     */
    fun closeGatt() {
        Log.i("BleLog", "BluetoothServiceV2 closeGatt")
        gattManager?.disconnect()
        gattManager?.release()
    }

    /**
     * 发送命令
     * @param command 命令
     */
    fun sendCommand(command: BluetoothCommand, commandParam: Map<String, Any>) {
        // The timer is armed before the status check, so both the direct write and the scan path
        // fall under the limit, and configureGattManager hands this new task to the manager.
        setTimeoutChecker(command)
        Log.i("BleLog", "BluetoothServiceV2 sendCommand connectionStatus = ${gattManager?.connectionStatus()} command = $command")

        if (gattManager?.connectionStatus() == ConnectionStatus.HANDSHAKE_SUCCEED) {
            // Already connected and handshaked — write directly
            configureGattManager()
            gattManager?.write(command)
            gattManager?.enqueue(command)
        } else {
            // Need to scan and connect
            if (gattManager?.connectionStatus() == ConnectionStatus.GATT_SCANNING) {
                // A manager that is still scanning is only released. Any other state goes through
                // closeGatt, which disconnects and then releases.
                gattManager?.release()
            } else {
                closeGatt()
            }
            // Every command that lacks a completed handshake gets a fresh manager, built from that
            // command and its parameters.
            gattManager = GattManagerFactory.create(applicationContext, command, commandParam)
            configureGattManager()
            val filters = gattManager?.scanFilters()
            val settings = ScanSettings.Builder().build()
            gattManager?.setScanEnabled(true)
            // 正在扫描
            gattManager?.setConnectionStatus(ConnectionStatus.GATT_SCANNING)
            // If the scanner is null, no scan starts and only the timeout ends the command.
            scanner?.startScan(filters, settings, gattManager)
        }
    }

    private fun configureGattManager() {
        gattManager?.setAdapter(bluetoothAdapter)
        gattManager?.setListener(listener)
        gattManager?.setTimeoutTask(timeoutTask)
        gattManager?.setCommandParamsHandler { params ->
            startHandshake(params)
        }
    }

    /**
     * Forwards data received by the view model to the GATT manager.
     */
    private fun observeViewModel() {
        // The service is the lifecycle owner, so forwarding stops on destroy. Data that arrives
        // while there is no manager is dropped.
        bluetoothViewModel.received().observe(this) { data ->
            gattManager?.handleData(data)
        }
    }

    /**
     * 蓝牙握手协议
     * @param commandParam 相关参数
     */
    private fun startHandshake(commandParam: HashMap<String, String>) {
        // A missing IMEI or SNKEY skips the handshake with no report. sn.toInt() throws when SNKEY
        // is not a decimal integer.
        val imei = commandParam["IMEI"] ?: return
        val sn = commandParam["SNKEY"] ?: return
        val jwtToken = SessionManager.current().token()
        bluetoothViewModel.handshake(imei, jwtToken, sn.toInt())
    }

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return LocalBinder()
    }

    /**
     * Managers receive the listener only in configureGattManager, so a change reaches a manager
     * the next time sendCommand configures it.
     */
    fun setListener(listener: BluetoothCallback?) {
        this.listener = listener
    }

    override fun onCreate() {
        super.onCreate()
        val bluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager?
        bluetoothAdapter = bluetoothManager?.adapter
        // Both stay null when the system service or adapter is missing. Scans are then skipped.
        scanner = bluetoothManager?.adapter?.bluetoothLeScanner

        // Initialize ViewModel
        bluetoothViewModel = BluetoothViewModel(App.getInstance()!!)
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the GATT, then cancels any pending timeout so it cannot fire after destruction.
        closeGatt()
        closeTimeoutChecker()
    }

    inner class LocalBinder : Binder() {
        val service: BluetoothServiceV2
            get() = this@BluetoothServiceV2
    }

    companion object
}
