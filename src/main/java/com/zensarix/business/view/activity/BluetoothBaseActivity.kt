package com.zensarix.business.view.activity

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import com.zensarix.business.service.BluetoothService

/**
 * The older screens that talk to a vehicle over Bluetooth: they are bound to [BluetoothService]
 * while they exist and can ask the rider to switch Bluetooth on.
 */
abstract class BluetoothBaseActivity : BaseActivity() {

    /** The device's Bluetooth adapter; null on a device without Bluetooth. */
    val bluetoothAdapter: BluetoothAdapter?
        get() = (getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter

    /** Set once the service is bound, and cleared when it goes away. */
    var bluetoothService: BluetoothService? = null
        private set

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            bluetoothService = (service as? BluetoothService.BluetoothBinder)?.getService()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            bluetoothService = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindService(Intent(this, BluetoothService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        unbindService(connection)
        bluetoothService = null
        super.onDestroy()
    }

    /** Asks the rider to switch Bluetooth on; the answer comes back under [requestCode]. */
    @Suppress("DEPRECATION")
    fun requestBluetoothPermission(requestCode: Int) {
        startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode)
    }
}
