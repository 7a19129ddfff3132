package com.zensarix.business.service

/**
 * Result of a command sent through BluetoothServiceV2; onFailure also covers the 20 s timeout.
 */
interface BluetoothCallback {
    fun onSuccess(command: BluetoothCommand)
    fun onFailure(command: BluetoothCommand)
}
