package com.zensarix.business.extension

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** Whether the device's Bluetooth adapter exists and is switched on. */
fun Context.isBluetoothEnabled(): Boolean =
    (getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter?.isEnabled == true

@JvmName("isBluetoothEnabledIn")
fun isBluetoothEnabled(context: Context): Boolean = context.isBluetoothEnabled()

/**
 * Whether the app may scan for and connect to vehicles over Bluetooth. Before Android 12 these
 * permissions are granted at install, so this is always true there.
 */
fun Context.hasBluetoothPermission(): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.S || listOf(
        Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.BLUETOOTH_SCAN
    ).all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

@JvmName("hasBluetoothPermissionIn")
fun hasBluetoothPermission(context: Context): Boolean = context.hasBluetoothPermission()

/** Whether Bluetooth commands can be sent now: the permissions are granted and the adapter is on. */
fun Context.canUseBluetooth(): Boolean = hasBluetoothPermission() && isBluetoothEnabled()
